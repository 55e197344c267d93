package messaging;

import android.content.Context;

/** Defines a Service with access to the {@link Context}. */
public final class ContextService extends BaseService
{
	/**
	 * Creates a new {@link ContextService}.
	 * 
	 * @param context The {@link Context}.
	 */
	public ContextService(final Context context)
	{
		super(context);
	}
}
