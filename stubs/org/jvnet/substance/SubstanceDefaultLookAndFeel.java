/*
 * Stand-in for the Substance 4 look and feel: Swing's Metal look (see SubstanceLookAndFeel).
 */
package org.jvnet.substance;

public class SubstanceDefaultLookAndFeel extends SubstanceLookAndFeel {
	private static final long serialVersionUID = 1L;
}
