/*
 * Dialog click listener whose handler ignores the dialog and button id, so each click has no
 * effect.
 */
package ui;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener

{
	@Override
	public final void onClick(final DialogInterface dialog, final int id)
	{
	}
}
