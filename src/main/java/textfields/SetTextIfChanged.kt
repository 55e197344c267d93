package textfields

import android.widget.EditText

/** Sets [text] only when it differs from what [editText] shows, so the cursor and watchers stay quiet otherwise. */
fun setTextIfChanged(editText: EditText, text: String?) {
    if (editText.text?.toString() != (text ?: "")) editText.setText(text)
}

/** Receiver form of [setTextIfChanged]. */
@JvmName("setTextIfChangedOn")
fun EditText.setTextIfChanged(text: String?) = setTextIfChanged(this, text)
