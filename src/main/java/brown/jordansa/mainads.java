package brown.jordansa;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's way in: the runtime loads this extension, and the game's "sendMessage" posts its
 * one int argument as a message code on starapp.uiHandler.
 */
public class mainads implements FREExtension {
	@Override
	public FREContext createContext(String contextType) {
		starapp.freContext = new FREContext() {
			@Override
			public Map<String, FREFunction> getFunctions() {
				Map<String, FREFunction> functions = new HashMap<>();
				functions.put("sendMessage", new FREFunction() {
					@Override
					public FREObject call(FREContext context, FREObject[] args) {
						starapp.uiHandler.sendEmptyMessage(args[0].getAsInt());
						return null;
					}
				});
				return functions;
			}

			@Override
			public void dispose() {
			}
		};
		return starapp.freContext;
	}

	@Override
	public void initialize() {
	}

	@Override
	public void dispose() {
	}
}
