// Seam for issue 9 (remote assets): only what SupercellId installs; issue 9 writes the real interceptor. Delete this file then.
package com.sellerex.id.ui.remoteassets

import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

class RemoteResourcesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult = chain.proceed(chain.request())
}
