// Stands in for the libVLC engine handle (org.videolan.libvlc.LibVLC, JNI in the original): holds nothing.
package org.videolan.libvlc;

public class LibVLC {
}
