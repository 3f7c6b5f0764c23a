// Accessors the Kotlin Android Extensions plugin (Gradle only, gone since Kotlin 1.8) generated for
// layout fragment_ingame_add_friend: a fragment's view of that id, found in its view.
package kotlinx.android.synthetic.main.fragment_ingame_add_friend

import androidx.fragment.app.Fragment
import com.sellerex.id.R

val Fragment.profile_name: android.widget.TextView
    get() = requireView().findViewById(R.id.profile_name)

val Fragment.my_code_info_button: android.widget.ImageButton
    get() = requireView().findViewById(R.id.my_code_info_button)

val Fragment.scan_friends_code: android.widget.LinearLayout
    get() = requireView().findViewById(R.id.scan_friends_code)

val Fragment.share_invite: android.widget.LinearLayout
    get() = requireView().findViewById(R.id.share_invite)

val Fragment.friend_requests: android.widget.LinearLayout
    get() = requireView().findViewById(R.id.friend_requests)

