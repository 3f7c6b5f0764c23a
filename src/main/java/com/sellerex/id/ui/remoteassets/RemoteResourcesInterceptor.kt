package com.sellerex.id.ui.remoteassets

import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.sellerex.id.R
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

/**
 * Lets layouts name remote texts and images: a view inflated with the `textKey` or `srcKey`
 * attribute gets the text or image of that key.
 */
class RemoteResourcesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val result = chain.proceed(chain.request())
        val view = result.view
        val attrs: AttributeSet? = result.attrs
        if (view != null && attrs != null) {
            val array = result.context.obtainStyledAttributes(attrs, R.styleable.RemoteResources)
            try {
                array.getString(R.styleable.RemoteResources_textKey)?.let { (view as? TextView)?.setTextKey(it) }
                array.getString(R.styleable.RemoteResources_srcKey)?.let { (view as? ImageView)?.setSrcKey(it) }
            } finally {
                array.recycle()
            }
        }
        return result
    }
}
