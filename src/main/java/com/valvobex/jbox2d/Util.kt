package com.valvobex.jbox2d

/**
 * Some util functions for Jbox2D
 *
 */

// 定义一些基本的量纲的转换函数
// 真正的物理世界中坐标（米，kg）与图像坐标（像素）之间的比例
// ratio就是代表一米代表的像素数量
// 角度则就是弧度（radians），弧度的计算方法就是:弧度=2*PI*(角度/360°)
fun metersToPixels(meters: Float, ratio: Float) = meters * ratio
/**
 * ratio is pixels per metre: with ratio 50, 100 px is 2 m.
 */
fun pixelsToMeters(pixels: Float, ratio: Float) = pixels / ratio
/**
 * 1.57 radians gives about 90 degrees.
 */
fun radiansToDegrees(radians: Float) = radians / 3.14F * 180F
