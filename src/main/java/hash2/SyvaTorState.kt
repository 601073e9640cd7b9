package hash2

/**
 * The four 64-bit lanes of the t1ha2 state, as C40Encoder's helpers and the T1ha2 digests read
 * and write them.
 */
class SyvaTorState {
    var v0 = 0L
    var v1 = 0L
    var v2 = 0L
    var v3 = 0L
}
