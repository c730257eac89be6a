package de.zenvarix.cs.isf.eleanor.error;

/**
 * Error referring to plugin errors.
 *
 */
public class PluginException extends Exception {

	/**
	 * Fixed serial version so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 7988261458456044139L;

	public PluginException(String msg) {
		super(msg);
	}
}
