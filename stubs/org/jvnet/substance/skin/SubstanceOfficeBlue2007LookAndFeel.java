/*
 * Stand-in for the Substance 4 look and feel: Swing's Metal look (see SubstanceLookAndFeel).
 */
package org.jvnet.substance.skin;

import org.jvnet.substance.SubstanceLookAndFeel;

public class SubstanceOfficeBlue2007LookAndFeel extends SubstanceLookAndFeel {
	private static final long serialVersionUID = 1L;
}
