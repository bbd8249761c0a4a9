// Stand-in for SVGAPlayer's SVGAVideoEntity (SVGAPlayer is not served by Maven Central): the bytes of a decoded file.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
