/*
 * Callback that completes an ExecuteResult task. An execute status and result go to
 * ResultHelper.completeTask, and init results are dropped.
 */
package com.google.android.gms.internal.recaptchabase

import com.google.android.gms.common.api.Status
import com.google.android.gms.recaptchabase.ExecuteResult
import com.google.android.gms.recaptchabase.InitResult
import com.google.android.gms.tasks.TaskCompletionSource
import unnamed.ResultHelper

class zzj(val zza: TaskCompletionSource<ExecuteResult>) : zzd() {
    override fun zzc(status: Status?, result: InitResult?) {
        // Init results are ignored by this callback.
    }

    override fun zzb(status: Status, result: ExecuteResult?) {
        ResultHelper.completeTask(status, result, zza)
    }
}
