/*
 * Stand-in for the Kakao SDK example's ImageLoader: only the type, which MonbusApp holds.
 */
package com.kakao.example.android.common;

public class ImageLoader {
}
