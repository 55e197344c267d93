package app.dialog

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The app's alert dialogs: a Material builder on [context]'s theme. */
fun alertDialogBuilder(context: Context): MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(context)

/** Receiver form of [alertDialogBuilder]. */
@JvmName("alertDialogBuilderOf")
fun Context.alertDialogBuilder(): MaterialAlertDialogBuilder = alertDialogBuilder(this)
