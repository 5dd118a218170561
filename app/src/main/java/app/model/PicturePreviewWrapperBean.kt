package app.model

/**
 *
 * 这个 bean 是给h5 使用的
 *
 *
 * 预览图片时使用的bean信息
 * */
data class PicturePreviewWrapperBean(
    /**
     * 默认位置
     * */
    val index: Int = 0,

    /**
     * 被预览列表中图片资源
     * */
    val list: List<String>? = null
)
