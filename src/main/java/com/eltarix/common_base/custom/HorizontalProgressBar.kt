package com.eltarix.common_base.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Determinate horizontal progress bar (0 to 100 unless the layout sets max), e.g. a file's download
 * progress in a list row.
 */
class HorizontalProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr)
