/*
 * Declares a VungleError subclass that hands the superclass constructor code 307, the
 * AD_EXPIRED_ON_PLAY reason and a 32-character message that is built in place.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.Sdk

/**
 * The message is computed inside run so that it is ready as a constructor argument before the
 * superclass constructor runs.
 */
class AdExpiredOnPlayError : VungleError(307, Sdk.SDKError.Reason.AD_EXPIRED_ON_PLAY, run {
    /**
     * Each of the 32 slots is filled exactly once, and only slot 5 comes from constants alone.
     */
    val cs = CharArray(32)
    cs[5] = (0xffff9b8c.toInt() xor 0xffff9bfc.toInt()).toChar()
    /**
     * Every later slot is an XOR of an already filled slot with a constant, so reordering these
     * lines would read zero slots and change the text.
     */
    cs[25] = (cs[5].code xor 2).toChar()
    cs[31] = (cs[25].code xor 6).toChar()
    cs[23] = (cs[25].code xor 0x19).toChar()
    cs[21] = (cs[31].code xor 0x15).toChar()
    cs[10] = (cs[21].code xor 0x41).toChar()
    cs[14] = (cs[31].code xor 0x1a).toChar()
    cs[12] = (cs[25].code xor 2).toChar()
    cs[20] = (cs[23].code xor 9).toChar()
    cs[0] = (cs[23].code xor 0x2a).toChar()
    cs[24] = (cs[25].code xor 0x52).toChar()
    cs[7] = (cs[25].code xor 0).toChar()
    cs[9] = (cs[20].code xor 6).toChar()
    cs[30] = (cs[21].code xor 0x12).toChar()
    cs[22] = (cs[21].code xor 2).toChar()
    cs[28] = (cs[22].code xor 0x16).toChar()
    cs[29] = (cs[5].code xor 0x15).toChar()
    cs[27] = (cs[5].code xor 1).toChar()
    cs[26] = (cs[25].code xor 0x17).toChar()
    cs[11] = (cs[10].code xor 0x55).toChar()
    cs[4] = (cs[27].code xor 9).toChar()
    cs[16] = (cs[24].code xor 0x50).toChar()
    cs[18] = (cs[10].code xor 0x41).toChar()
    cs[8] = (cs[23].code xor 0xe).toChar()
    cs[3] = (cs[29].code xor 0).toChar()
    cs[13] = (cs[24].code xor 0x4f).toChar()
    cs[1] = (cs[13].code xor 0xb).toChar()
    cs[6] = (cs[24].code xor 0x49).toChar()
    cs[19] = (cs[4].code xor 1).toChar()
    cs[2] = (cs[31].code xor 0x54).toChar()
    cs[15] = (cs[12].code xor 0x50).toChar()
    cs[17] = (cs[28].code xor 0x19).toChar()
    /**
     * intern returns the pooled instance, so equal messages share one String object.
     */
    String(cs).intern()
})
