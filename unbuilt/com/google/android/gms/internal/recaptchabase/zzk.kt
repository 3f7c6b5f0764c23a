/*
 * Callback that completes an InitResult task. An init status and result go to
 * ResultHelper.completeTask, and execute results are dropped.
 */
package com.google.android.gms.internal.recaptchabase

import com.google.android.gms.common.api.Status
import com.google.android.gms.recaptchabase.ExecuteResult
import com.google.android.gms.recaptchabase.InitResult
import com.google.android.gms.tasks.TaskCompletionSource
import unnamed.ResultHelper

class zzk(val zza: TaskCompletionSource<InitResult>) : zzd() {
    override fun zzc(status: Status, result: InitResult?) {
        ResultHelper.completeTask(status, result, zza)
    }

    override fun zzb(status: Status?, result: ExecuteResult?) {
        // Execute results are ignored by this callback.
    }

}
