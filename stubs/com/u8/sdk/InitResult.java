// Stand-in for the U8 channel SDK (not rebuilt): the result of the channel's init.
package com.u8.sdk;

public class InitResult {
}
