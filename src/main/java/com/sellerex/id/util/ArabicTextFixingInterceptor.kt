package com.sellerex.id.util

import android.widget.TextView
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor
import java.util.Locale

/**
 * Letter spacing breaks the joining of Arabic letters, so inflated text views get none while the
 * device language is Arabic.
 */
object ArabicTextFixingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val result = chain.proceed(chain.request())
        val view = result.view
        if (view is TextView && Locale.getDefault().language == "ar") {
            view.letterSpacing = 0f
        }
        return result
    }
}
