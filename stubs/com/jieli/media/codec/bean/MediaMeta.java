/*
 * Stand-in for the Jieli media codec's MediaMeta: what the codec tells about a converted frame.
 */
package com.jieli.media.codec.bean;

public class MediaMeta {
}
