/*
 * Helpers around fragment transitions and back-stack persistence. animateIn and animateOut pick a
 * transition method by the fragment's type. The static sharedElements field is read by reflection.
 * Sibling fragments are looked up by their container id. The back stack's entries are saved into a
 * Bundle and restored from it under the same "backstack" key.
 */
package com.sellerex.id.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.sellerex.id.R
import kotlinx.coroutines.Job

typealias AnimateChangeCallback = () -> Unit

/**
 * Only NavigationBaseFragment returns an Job. A plain BaseFragment still animates but returns
 * null, and any other fragment is not animated.
 */
fun Fragment.animateIn(animation: BaseFragment.EnterTransition, pushOperation: Boolean,
        coordinator: BaseFragment.TransitionCoordinator,
        sharedElements: Set<Int> = emptySet()): Job? = when (this) {
    is NavigationBaseFragment -> animateInNavigation(animation, pushOperation, sharedElements,
            coordinator)
    is BaseFragment -> {
        // This resolves to BaseFragment's own three-argument member, not to this extension, so it
        // does not recurse.
        animateIn(animation, pushOperation, coordinator)
        null
    }
    else -> null
}

/**
 * Unlike animateIn, the BaseFragment branch here returns whatever that member returns instead of
 * forcing null.
 */
fun Fragment.animateOut(animation: BaseFragment.ExitTransition, pushOperation: Boolean,
        coordinator: BaseFragment.TransitionCoordinator,
        sharedElements: Set<Int> = emptySet()): Job? = when (this) {
    is NavigationBaseFragment -> animateOutNavigation(animation, pushOperation,
            sharedElements, coordinator)
    is BaseFragment -> animateOut(animation, pushOperation, coordinator)
    else -> null
}

// Reads the static "sharedElements" field of the fragment class, if it declares one
@Suppress("UNCHECKED_CAST")
val Class<out BaseFragment>.sharedElements: Set<Int> get() = try {
    // getDeclaredField throws NoSuchFieldException when the class has no such field, and that
    // yields an empty set. For example, BackNavigationFragment::class.java yields its two button
    // ids.
    val field = this.getDeclaredField("sharedElements")
    // get(null) reads the static value. Type erasure means the Set<Int> cast checks only that the
    // value is a Set, not its elements.
    when (val value = field.get(null)) {
        is Set<*> -> value as? Set<Int> ?: emptySet()
        else -> emptySet()
    }
} catch (e: NoSuchFieldException) {
    emptySet<Int>()
}

inline fun <reified T : BaseFragment> BaseFragment.headFragment(): T? {
    // A fragment's id is the id of the container it was added to, so this finds the first fragment
    // of type T placed in the head container. It returns null when there is no fragment manager or
    // no fragment matches.
    return fragmentManager?.fragments?.filter { it.id == R.id.head }?.filterIsInstance<T>()?.firstOrNull()
}

inline fun <reified T : BaseFragment> BaseFragment.bodyFragment(): T? {
    return fragmentManager?.fragments?.filter { it.id == R.id.body }?.filterIsInstance<T>()?.firstOrNull()
}

/**
 * Returns null when there are no arguments or the key is absent. The cast to T is unchecked.
 */
fun <T : BackStack.Entry> BaseFragment.backStackEntry(): T? {
    return arguments?.getParcelable("backStackEntry")
}

fun Bundle.putBackStack(backStack: BackStack) {
    putParcelableArrayList("backstack", backStack.entries)
}

/**
 * Rebuilds a BackStack from the entries saved by putBackStack. It returns null if the key is
 * missing, or if reading or constructing throws.
 */
fun Bundle.getBackStack(mainActivity: MainActivity, supportFragmentManager: FragmentManager,
        animateChangeCallback: AnimateChangeCallback) = try {
    getParcelableArrayList<BackStack.Entry>(
            "backstack")?.let {
        BackStack(mainActivity, supportFragmentManager, animateChangeCallback,
                *it.toTypedArray())
    }
} catch (e: Exception) {
    null
}
