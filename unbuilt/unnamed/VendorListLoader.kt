/*
 * Keeps the most recently fetched vendor list and declarations. Each suspend load call overwrites
 * its own field, and a field stays unchanged when its fetch throws.
 */
package unnamed

import com.usercentrics.tcf.core.model.gvl.Declarations
import com.usercentrics.tcf.core.model.gvl.VendorList

class VendorListLoader(
    val vendorListApi: VendorListApi,
    val storage: DeclarationStore
) {
    var vendorList: VendorList? = null
    var declarations: Declarations? = null

    @Throws(LoadingException::class)
    suspend fun loadDeclarations(language: String) {
        declarations = storage.fetchDeclarations(language)
    }

    @Throws(LoadingException::class)
    suspend fun loadVendorList() {
        vendorList = vendorListApi.fetchVendorList()
    }
}
