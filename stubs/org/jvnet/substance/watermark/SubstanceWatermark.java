/*
 * Stand-in for the Substance 4 watermark type: the stand-in look draws no watermark.
 */
package org.jvnet.substance.watermark;

public interface SubstanceWatermark {
}
