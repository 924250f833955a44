// Stand-in for the codec library's MapCodec: blocks hand one back; the stand-in never encodes.
package com.mojang.serialization;

public class MapCodec<A> {
}
