/*
 * Text layer for emoji that reports the edit and emoji op types, and only layer up, down and
 * delete as edit ops.
 */
package com.valvobex.wallpaper.ui.diy.make.layer

class EmojiMakeLayer(text: String, layerConfig: TextLayerConfig) : TextMakeLayer(text, layerConfig),
    EmojiLayer {

    override val supportedOpTypes: Int
        get() = OP_TYPE_EDIT or OP_TYPE_EMOJI
    override val supportedEditOps: Int
        get() = LAYER_UP or LAYER_DOWN or LAYER_DELETE
}
