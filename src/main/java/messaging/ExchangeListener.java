package messaging;

import protocol.Request;
import protocol.Response;

/** Defines requesting and responding to messages. */
public interface ExchangeListener
{
	/** Responds to an incoming {@link Request}. */
	public void onReq(final Request request);

	/** Responds to an incoming {@link Response}. */
	public void onResp(final Response response);
}
