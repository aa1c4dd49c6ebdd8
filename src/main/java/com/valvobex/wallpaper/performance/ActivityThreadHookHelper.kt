/*
 * Uses reflection to get the process's ActivityThread, read its private mH Handler and set that
 * Handler's mCallback to a CompatHandlerCallBack, so messages reaching mH's dispatchMessage pass
 * through that callback first. Any mCallback already on mH is overwritten. The hasHookStatus flag
 * makes calls after the first attempt return at once.
 */
package com.valvobex.wallpaper.performance

import android.annotation.SuppressLint
import android.os.Handler
import java.lang.reflect.InvocationTargetException

object ActivityThreadHookHelper {

    /**
     * This turns true after the first attempt whether it succeeded or threw, so it records that an
     * attempt ran, not that the hook is in place.
     */
    @JvmField
    var hasHookStatus = false

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    fun hookActivityThread() {
        if (hasHookStatus) return
        // 保护代码，防止出现编码失误导致崩溃
        try {
            //步骤1：获取 ActivityThread 实例
            val activityClass = Class.forName("android.app.ActivityThread")
            val activityThreadMethod = activityClass.getDeclaredMethod("currentActivityThread")
            // currentActivityThread is static, hence the null receiver.
            val currentActivityThread = activityThreadMethod.invoke(null)


            // 步骤2：获取并修改 mH 的 mCallback 字段
            // 先获取 mH 对象（H 类型）
            val mHField = activityClass.getDeclaredField("mH").apply {
                if (!isAccessible) {
                    isAccessible = true
                }
            }
            val mH = mHField.get(currentActivityThread)

            // mCallback is declared on android.os.Handler, and getDeclaredField only sees fields
            // of that exact class, so it is looked up there rather than on mH's own class.
            val mCallbackField = Handler::class.java.getDeclaredField("mCallback").apply {
                if (!isAccessible) {
                    isAccessible = true
                }
            }
            // 在原系统的 mCallback 进行劫持
            mCallbackField.set(mH, CompatHandlerCallBack())
            hasHookStatus = true
        } catch (e: ClassNotFoundException) {
            hasHookStatus = true
            e.printStackTrace();
        } catch (e: NoSuchFieldException) {
            hasHookStatus = true
            e.printStackTrace();
        } catch (e: NoSuchMethodException) {
            hasHookStatus = true
            e.printStackTrace();
        } catch (e: IllegalAccessException) {
            hasHookStatus = true
            e.printStackTrace();
        } catch (e: InvocationTargetException) {
            hasHookStatus = true
            e.printStackTrace();
        } catch (e: Throwable) {
            hasHookStatus = true
            e.printStackTrace()
        }
    }

}
