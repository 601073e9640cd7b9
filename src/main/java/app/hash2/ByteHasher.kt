/*
 * Computes 64-, 128- and 256-bit hashes of a ByteBuffer2 by multiplying, rotating and xoring
 * 64-bit words, with all entry points in the companion object. hash64 chooses a scheme by size:
 * spans of up to 16 bytes go through hashWhole to hashBytes64, and inputs over 64 bytes run a
 * 64-byte block loop built on weakHash and hashMix. hash128 and hash128WithSeed both feed
 * hash128Core, which takes a seed pair and walks 16-byte steps, or 128-byte blocks followed by
 * 32-byte tail chunks. hashTo pads short inputs to 240 bytes, then calls hash256Core, which
 * threads thirteen shared Ref holders through repeated mixRound calls and writes four Hash64 words
 * into the caller's array.
 */
package app.hash2

import app.bytes.ByteBuffer2
import app.orders.DigestBase
import binary.BigEndian
import collections.CollectionUtils
import coroutines.Hash64
import kotlin.jvm.internal.Ref
import numbers.Int128Pair

/**
 * All hashing lives in the static companion object; the class itself adds no instance state on top
 * of DigestBase.
 */
abstract class ByteHasher<D : ByteHasher<D>> : DigestBase()
{
	companion object
	{
		// Multiplier constants
		const val c1: Int = -862048943
		// c1 and c2 are read only by combineInt; inside weakHash, a local val named c1 shadows the
		// constant.
		const val c2: Int = 461845907
		// k0, k1 and k2 seed and multiply the 64-, 128- and 256-bit paths, and kMul is read only
		// by hashMix.
		const val k0 = -4348849565147123417L
		const val k1 = -5435081209227447693L
		const val k2 = -7286425919675154353L
		const val kMul = -7070675565921424023L
		
		// Stateless helpers shared by every entry point; no call here keeps anything between
		// calls.
		object HashCore
		{
			
			/**
			 * Two-round multiply-xor mix of two 64-bit values.
			 */
			fun hashMix(v1: Long, v2: Long): Long
			{
				Int128Pair(v2, v1)
				// These steps equal hashCombine(v1, v2, kMul): v2 is folded in twice, once inside
				// the first product and again after the first shift.
				var a = (v1 xor v2) * kMul
				a = a xor (a ushr 47) xor v2
				var b = a * kMul
				b = b xor (b ushr 47)
				return b * kMul
			}
			
			/**
			 * Xors the value with its own upper 17 bits.
			 */
			fun shiftMix(x: Long): Long = x xor (x ushr 47)
			
			// Swapping a and b changes the result, because only b is xored in a second time; seed
			// is the multiplier at all three steps, and hashBytes64 passes one that grows with
			// length.
			fun hashCombine(a: Long, b: Long, seed: Long): Long
			{
				var x = (a xor b) * seed
				x = x xor (x ushr 47) xor b
				x *= seed
				x = x xor (x ushr 47)
				return x * seed
			}
			
			// hash64 calls this only for sizes up to 16, which is the span hashBytes64 fully
			// covers.
			fun hashWhole(buffer: ByteBuffer2): Long
			{
				val left = 0
				val len = buffer.size
				
				return hashBytes64(buffer, left, len)
			}
			
			/**
			 * Final avalanche of a 32-bit value.
			 */
			fun finalizeInt(h: Int): Int
			{
				// Each xor-shift and each multiply by an odd constant is invertible on 32 bits, so
				// distinct inputs always give distinct outputs.
				var k = h

				k = k xor (k ushr 16)
				k *= -2048144789
				k = k xor (k ushr 13)
				k *= -1028477387
				k = k xor (k ushr 16)

				return k
			}
			// k is scrambled before it is xored into hash, and the hash is then rotated and
			// rescaled so that calls can chain; Int products wrap on overflow instead of throwing.
			fun combineInt(k: Int, hash: Int): Int
			{
				val rot1 = (k * c1).rotateRight(17)
				val h1 = rot1 * c2
				val h = h1 xor hash
				val rot2 = h.rotateRight(19)
				return 5 * rot2 - 0x19ab949c
			}
			
			/**
			 * Hash up to 16 bytes to a 64-bit value.
			 */
			fun hashBytes64(bytes: ByteBuffer2, left: Int, length: Int): Long
			{
				// Each branch reads the first and the last word of the span, and these overlap
				// when length is under twice the word size, so every byte is covered without a
				// loop; length must be at most 16, and an empty span returns k2.
				return when
				{
					length >= 8 ->
					{
						// Example: length 12 gives mul = 24 + k2, and the two reads cover bytes
						// 0..7 and 4..11, sharing bytes 4..7.
						val mul = length * 2L + k2
						val a = BigEndian.getUInt64(bytes, left) + k2
						val b = BigEndian.getUInt64(bytes, left + length - 8)
						val c = b.rotateRight(37) * mul + a
						val d = (a.rotateRight(25) + b) * mul
						hashCombine(c, d, mul)
					}
					length >= 4 ->
					{
						val len = length.toLong()
						// The mask clears the sign extension from toLong, so each 4-byte word
						// enters in the range 0..2^32-1.
						val left4 = BigEndian.getUInt32(bytes, left).toLong() and 0xffffffffL
						val high4 = BigEndian.getUInt32(bytes, left + length - 4).toLong() and 0xffffffffL
						// Example: length 5 reads bytes 0..3 and 1..4, and the first word is
						// shifted left 3 and added to the length.
						hashCombine(len + (left4 shl 3), high4, 2L * len + k2)
					}
					length > 0 ->
					{
						// length ushr 1 is the middle index: for length 1 all three reads hit byte
						// 0, and for length 3 they hit bytes 0, 1 and 2.
						val t1 = bytes.get(left).toLong() and 0xffL
						val t2 = bytes.get(left + (length ushr 1)).toLong() and 0xffL
						val t3 = bytes.get(left + length - 1).toLong() and 0xffL
						// z packs the length with the last byte times 4, and y packs the first
						// byte with the middle byte shifted by 8; the masks keep both non-negative
						// before the multiply.
						val z = (length + (t3.toInt() shl 2)).toLong() and 0xffffffffL
						val y = (t1.toInt() + (t2.toInt() shl 8)).toLong() and 0xffffffffL
						shiftMix((z * k0) xor (y * k2)) * k2
					}
					else -> k2
				}
			}
			
			/**
			 * Mixes the 32 bytes at [offset] with [w] and [x] into a pair of 64-bit values.
			 */
			fun weakHash(buffer: ByteBuffer2, offset: Int, w: Long, x: Long): Int128Pair
			{
				// a0 is read with getUInt64LittleEndian and b0..d0 with getUInt64; offset must
				// leave 32 readable bytes.
				val a0 = BigEndian.getUInt64LittleEndian(buffer, offset)
				val b0 = BigEndian.getUInt64(buffer, offset + 0x8)
				val c0 = BigEndian.getUInt64(buffer, offset + 0x10)
				val d0 = BigEndian.getUInt64(buffer, offset + 0x18)
				
				val a1: Long = w + a0
				val rot: Long = (x + a1 + d0).rotateRight(21)
				val b1: Long = b0 + a1 + c0
				// This local c1 shadows the companion constant only inside this method.
				val c1: Long = b1.rotateRight(44) + rot
				
				// Callers read the a half back as v.a or w.a and the b half as v.b or w.b, so
				// swapping the halves changes every hash built on them.
				return Int128Pair(c1 + a1, b1 + d0)
			}
		}
		
		@JvmStatic
		fun hash64(s: ByteBuffer2): Long
		{
			val byteSize = s.size
			if (byteSize <= 0x10)
			{
				return HashCore.hashWhole(s)
			}
			else if (byteSize <= 0x20)
			{
				val len = s.size
				val mul: Long = len * 2L + k2
				// Example: size 20 reads words at 0, 8, 12 and 4, so every byte is read at least
				// once.
				val a: Long = BigEndian.getUInt64(s, 0) * k1
				val b: Long = BigEndian.getUInt64(s, 8)
				val c: Long = BigEndian.getUInt64(s, len - 8) * mul
				val d: Long = BigEndian.getUInt64(s, len - 16) * k2
				return HashCore.hashCombine(
					c.rotateRight(30) + (a + b).rotateRight(43) + d,
					(b + k2).rotateRight(18) + a + c,
					mul
				)
			}
			else if (byteSize <= 0x40)
			{
				val len = s.size
				val mul: Long = len * 2L + k2
				// Example: size 40 reads at 0, 8, 16 and 24, and the end-relative offsets give 32,
				// 24, 16 and 8, so the front and back reads overlap.
				val a: Long = BigEndian.getUInt64(s, 0) * k2
				val b: Long = BigEndian.getUInt64(s, 8)
				val c: Long = BigEndian.getUInt64(s, len - 24)
				val d: Long = BigEndian.getUInt64(s, len - 32)
				val e: Long = BigEndian.getUInt64(s, 16) * k2
				val f: Long = BigEndian.getUInt64(s, 24) * 9L
				val g: Long = BigEndian.getUInt64(s, len - 8)
				val h: Long = BigEndian.getUInt64(s, len - 16) * mul
				val ag = a + g
				val u = (b.rotateRight(30) + c) * 9L + ag.rotateRight(43)
				val v = (ag xor d) + f + 1L
				// swapBytes reverses the byte order between products, so the high bytes feed the
				// low bits of the next multiply.
				val w = BigEndian.swapBytes((u + v) * mul) + h
				val ef = e + f
				val x = ef.rotateRight(42) + c
				val y = (BigEndian.swapBytes((v + w) * mul) + g) * mul
				val z = ef + c
				return HashCore.shiftMix((BigEndian.swapBytes((x + z) * mul + y) + b + z) * mul + d + h) * mul + x
			}
			else
			{
				// The starting state comes from the last 64 bytes, so the tail is mixed before the
				// loop walks forward from offset 0.
				var x = BigEndian.getUInt64(s, byteSize - 40)
				var y = BigEndian.getUInt64(s, byteSize - 56) + BigEndian.getUInt64(s, byteSize - 16)
				var z = HashCore.hashMix(BigEndian.getUInt64(s, byteSize - 48) + byteSize.toLong(), BigEndian.getUInt64(s, byteSize - 24))
				var v: Int128Pair = HashCore.weakHash(s, byteSize - 64, byteSize.toLong(), z)
				var w: Int128Pair = HashCore.weakHash(s, byteSize - 32, y + k1, x)
				x = BigEndian.getUInt64(s, 0) + x * k1
				// Bytes left to process in 64-byte blocks
				var remaining = (byteSize - 1) and 0x3f.inv()
				
				// remaining is size-1 rounded down to a multiple of 64. Example: size 65 or 128
				// gives 64 and one pass, and size 129 gives 128 and two passes; bytes past the
				// last block were already read above.
				var offset = 0
				while (true)
				{
					val wHi = w.b
					val wLo = w.a
					val vLo = v.a
					val vHi = v.b
					// All reads here use the values captured before this pass, so x, y, v and w
					// are updated from the old state, not from each other's new values.
					val rx = (BigEndian.getUInt64(s, offset + 8) + (x + y + vHi)).rotateRight(37) * k1
					val ry = (BigEndian.getUInt64(s, offset + 48) + (y + vLo)).rotateRight(42) * k1
					val t = rx xor wLo
					y = BigEndian.getUInt64(s, offset + 40) + vHi + ry
					x = (z + wHi).rotateRight(33) * k1
					v = HashCore.weakHash(s, offset, vLo * k1, t + wHi)
					w = HashCore.weakHash(s, offset + 32, x + wLo, BigEndian.getUInt64(s, offset + 16) + y)
					offset += 64
					remaining -= 64
					// The loop exits after the last block; z is refreshed from t only when another
					// block follows.
					if (remaining == 0)
					{
						val f1 = HashCore.hashMix(v.b, w.b)
						return HashCore.hashMix(HashCore.shiftMix(y) * k1 + f1 + t, HashCore.hashMix(v.a, w.a) + x)
					}
					z = t
				}
			}
		}
		
		@JvmStatic
		fun hash128(data: ByteBuffer2): Int128Pair
		{
			val byteSize = data.size
			
			// At 16 bytes or more, the first two words become the seed (a = word at 8 plus k0, b =
			// word at 0) and hashing starts at offset 16; shorter inputs use (k1, k0) over the
			// whole buffer.
			return if (byteSize >= 0x10)
			{
				val y = BigEndian.getUInt64(data, 0x8) + k0
				val x = BigEndian.getUInt64(data, 0x0)
				
				hash128Core(data, 0x10, byteSize - 0x10, Int128Pair(y, x))
			}
			else hash128Core(data, 0x0, data.size, Int128Pair(k1, k0))
		}
		
		@JvmStatic
		fun hash128WithSeed(data: ByteBuffer2, seed: Int128Pair): Int128Pair
		{
			// seed.a becomes x and seed.b becomes y in hash128Core.
			return hash128Core(data, 0x0, data.size, seed)
		}
		
		@JvmStatic
		fun hash128Core(buffer: ByteBuffer2, leftOffset: Int, rightOffset: Int, seed: Int128Pair): Int128Pair
		{
			// rightOffset is used as a byte count starting at leftOffset, not as an end index;
			// below 128 bytes a short path runs, otherwise 128-byte blocks followed by 32-byte
			// tail chunks.
			var offset = leftOffset
			var len = rightOffset
			var x = seed.a
			var y = seed.b
			
			if (len < 0x80)
			{
				var remaining = len - 0x10
				var p: Long
				var q: Long
				var h: Long
				// Up to 16 bytes go through hashBytes64 once; when at least 8 bytes exist, the
				// first word also feeds h.
				if (remaining <= 0)
				{
					p = HashCore.shiftMix(y * k1) * k1
					q = HashCore.hashBytes64(buffer, offset, len) + k1 * x
					h = HashCore.shiftMix((if (len >= 8) BigEndian.getUInt64(buffer, offset) else q) + p)
				}
				else
				{
					// Example: len 40 gives remaining 24, so the loop runs twice over bytes 0..31,
					// and bytes 24..39 were already read through end-16 and end-8.
					val end = offset + len
					q = HashCore.hashMix(BigEndian.getUInt64LittleEndian(buffer, end - 8) + k1, y)
					h = HashCore.hashMix(len + x, BigEndian.getUInt64(buffer, end - 16) + q)
					p = y + h
					var pos = 0
					do
					{
						val at = offset + pos
						p = (p xor HashCore.shiftMix(BigEndian.getUInt64(buffer, at) * k1) * k1) * k1
						x = x xor p
						q = (q xor HashCore.shiftMix(BigEndian.getUInt64(buffer, at + 8) * k1) * k1) * k1
						h = h xor q
						pos += 16
						remaining -= 16
					} while (remaining > 0)
				}
				val f = HashCore.hashMix(p, q)
				val f1 = HashCore.hashMix(h, x)
				// The first half goes through one more hashMix, and the second is a plain xor of
				// the two mixes.
				return Int128Pair(HashCore.hashMix(f1, f), f1 xor f)
			}
			
			var z: Long = len * k1
			val r1 = (x xor k1).rotateRight(49) * k1
			val r2 = BigEndian.getUInt64LittleEndian(buffer, offset) + r1
			val r3 = r2.rotateRight(42) * k1
			val r4 = BigEndian.getUInt64(buffer, offset + 8) + r3
			// The word at offset 88 is in range because len is at least 128 on this path.
			var v = Int128Pair(r4, r2)
			var w = Int128Pair(
				(BigEndian.getUInt64(buffer, offset + 88) + y).rotateRight(53) * k1,
				(x + z).rotateRight(35) * k1 + y
			)
			
			// Two 64-byte rounds per 128-byte block
			do
			{
				// Each pass runs two 64-byte rounds: the first reads offsets 0..63 into v1 and w1,
				// and the second reads 64..127 and sets x, y, z, v and w for the next pass.
				val wHi = w.b
				val wLo = w.a
				val vLo = v.a
				val vHi = v.b
				val tx = (BigEndian.getUInt64(buffer, offset + 8) + (y + x + vHi)).rotateRight(37) * k1
				val ty = (BigEndian.getUInt64(buffer, offset + 48) + (x + vLo)).rotateRight(42) * k1
				val mixX = tx xor wLo
				val mixY = BigEndian.getUInt64(buffer, offset + 40) + vHi + ty
				val mixZ = (z + wHi).rotateRight(33) * k1
				val v1 = HashCore.weakHash(buffer, offset, vLo * k1, mixX + wHi)
				val w1 = HashCore.weakHash(buffer, offset + 32, wLo + mixZ, BigEndian.getUInt64(buffer, offset + 16) + mixY)
				val ux = (BigEndian.getUInt64(buffer, offset + 72) + (mixZ + mixY + v1.b)).rotateRight(37) * k1
				val uy = (BigEndian.getUInt64(buffer, offset + 112) + (mixY + v1.a)).rotateRight(42) * k1
				z = ux xor w1.a
				x = BigEndian.getUInt64(buffer, offset + 104) + v1.b + uy
				y = (mixX + w1.b).rotateRight(33) * k1
				v = HashCore.weakHash(buffer, offset + 64, v1.a * k1, w1.b + z)
				w = HashCore.weakHash(buffer, offset + 96, y + w1.a, BigEndian.getUInt64(buffer, offset + 80) + x)
				// The loop leaves len in 0..127, the count of tail bytes after offset.
				offset += 128
				len -= 128
			} while (len >= 128)
			
			var tailA = (v.b + z).rotateRight(49) * k0 + y
			var tailB = w.a.rotateRight(37) + x * k0
			var tailC = w.b.rotateRight(27) + z * k0
			// w.b is scaled by 9 and v.b by k0 once, before the tail loop.
			w = Int128Pair(w.a, w.b * 9L)
			v = Int128Pair(v.a, v.b * k0)
			
			// Hash the remaining bytes in 32-byte chunks from the end
			var done = 0
			// These keep the last values read before the break and feed the final mix; with no
			// tail bytes, they are the scaled w and v.
			var wHi = 0L
			var wLo = 0L
			var vHi = 0L
			var vLo = 0L
			while (true)
			{
				wHi = w.b
				wLo = w.a
				vHi = v.b
				vLo = v.a
				if (done >= len)
				{
					break
				}
				done += 32
				tailB = vLo + (tailA + tailB).rotateRight(42) * k0
				// Chunks are taken backward from the tail's end. Example: len 40 reads at
				// offset+8, then at offset-24, reaching back into the last block, which always
				// exists here.
				val pos = offset + len - done
				val next = BigEndian.getUInt64(buffer, pos + 16) + wHi
				Int128Pair(wLo, next)
				tailA = tailA * k0 + next
				tailC = BigEndian.getUInt64(buffer, pos) + wLo + tailC
				w = Int128Pair(wLo + vHi, next)
				val mixed = HashCore.weakHash(buffer, pos, vHi + tailC, v.a)
				// Only the b half is rescaled by k0, matching the scaling done before the loop.
				v = Int128Pair(mixed.a, mixed.b * k0)
			}
			val f = HashCore.hashMix(tailA, vHi)
			val f1 = HashCore.hashMix(tailB + tailC, wHi)
			return Int128Pair(HashCore.hashMix(f + wLo, f1 + vLo), HashCore.hashMix(f + vLo, wLo) + f1)
		}
		
		@JvmStatic
		fun hashTo(s: ByteBuffer2, result: Array<Hash64>)
		{
			// Inputs of 240 bytes or more go straight to hash256Core with seed 0; shorter ones are
			// copied into a zero-filled 240-byte array so that hash256Core always sees 240 bytes,
			// and result must hold four slots.
			if (s.size >= 240)
			{
				hash256Core(s, 0, result)
				return
			}
			val e = ByteArray(240)
			var len = s.size
			val chunks = s.chunks2
			var i = 0
			var j = 0
			
			while (len > 0)
			{
				println("\n")
				println("$i" + "destOffset: ")
				println("$len" + "len: ")
				println("$j" + "index: ")
				// pos is used as a pair of chunk index and offset within that chunk.
				val pos = s.findChunk(j)
				println("$pos" + "pos: ")
				
				// Bytes left in the chunk that holds index j
				val available = s.chunkSizes[pos.first] - pos.second
				println("$available" + "available: ")
				
				// When the rest fits in this chunk, the loop ends after one copy; otherwise i and
				// j advance by the bytes copied and the next chunk is looked up.
				if (available >= len)
				{
					println("copying all bytes")
					BigEndian.copyBytes(chunks[pos.first], i, pos.second, e, pos.second + len)
					len = 0
				}
				else
				{
					println("copying partial bytes")
					BigEndian.copyBytes(
						chunks[pos.first],
						i,
						pos.second,
						e,
						pos.second + available
					)
					len -= available
					i += available
					j += available
				}
				
				println("${CollectionUtils.toText(e)}" + "destination: ")
			}
			val ee = ByteBuffer2()
			ee.append2(e)
			// Example: a 10-byte input gives seed 10.inv() = -11, which hash256Core widens to
			// 4294967285.
			hash256Core(ee, s.size.inv(), result)
		}
		
		/**
		 * Write 256 bits to the [result] buffer.
		 */
		@JvmStatic
		fun hash256Core(src: ByteBuffer2, seed: Int, result: Array<Hash64>)
		{
			// src must hold at least 240 bytes, since the first pass reads bytes 0..239, and
			// result needs four slots; the state sits in Ref holders so that mixRound can update
			// it in place.
			val size = src.size
			
			// Byte offset of the next round
			val offset = Ref.IntRef()
			
			val v0 = Ref.LongRef()
			// v0, v1, w1 and z seed from fixed offsets in the first 192 bytes; result[0] and
			// result[1] hold interim values that are xored in at the end.
			v0.element = BigEndian.getUInt64(src, 56) + k0
			val v1 = Ref.LongRef()
			v1.element = BigEndian.getUInt64(src, 96) + k0
			val v2 = Ref.LongRef()
			v2.element = HashCore.hashMix(v1.element, size.toLong())
			result[0] = Hash64(v2.element)
			
			val w1 = Ref.LongRef()
			w1.element = BigEndian.getUInt64(src, 120) * k0 + size.toLong()
			result[1] = Hash64(w1.element)
			
			// The seed is widened as unsigned 32 bits, so -11 becomes 4294967285, not a negative
			// Long.
			val unsignedSeed = seed.toLong() and 0xffffffffL
			val z = Ref.LongRef()
			z.element = BigEndian.getUInt64(src, 184) + unsignedSeed
			val w0 = Ref.LongRef()
			w0.element = 0L
			val c = Ref.LongRef()
			c.element = 0L
			val x = Ref.LongRef()
			x.element = v2.element + w1.element
			val a = Ref.LongRef()
			a.element = unsignedSeed
			val y = Ref.LongRef()
			y.element = 0L
			val b = Ref.LongRef()
			b.element = 0L
			
			/*
			 * The first group of rounds operates on multiples of 240 bytes.
			 * The remaining length is used to hash the tail of the data.
			 */
			var nestedRounds = size / (12 * 20)
			
			// Six 40-byte rounds make one 240-byte pass. Example: size 250 gives nestedRounds 1
			// and remaining 10.
			var remaining = size - nestedRounds * (12 * 20)
			
			do // Nested
			{
				mixRound(a, y, b, v1, src, offset, v2, w1, z, w0, v0, x, c, 0)
				// After each round three registers cycle through the temporary t; which registers
				// cycle and the rotation passed in differ per round, so reordering these lines
				// changes the output.
				var t = v0.element ; v0.element = v2.element ; v2.element = x.element ; x.element = t
				
				mixRound(a, y, b, v1, src, offset, v2, w1, z, w0, v0, x, c, 33)
				t = v0.element ; v0.element = w0.element ; w0.element = x.element ; x.element = t
				
				mixRound(a, y, b, v1, src, offset, v2, w1, z, w0, v0, x, c, 0)
				t = v1.element ; v1.element = w0.element ; w0.element = x.element ; x.element = t
				
				mixRound(a, y, b, v1, src, offset, v2, w1, z, w0, v0, x, c, 42)
				t = v1.element ; v1.element = w1.element ; w1.element = x.element ; x.element = t
				
				mixRound(a, y, b, v1, src, offset, v2, w1, z, w0, v0, x, c, 0)
				t = v1.element ; v1.element = z.element ; z.element = x.element ; x.element = t
				
				mixRound(a, y, b, v1, src, offset, v2, w1, z, w0, v0, x, c, 33)
				t = v0.element ; v0.element = z.element ; z.element = x.element ; x.element = t
				
				nestedRounds -= 1
			} while (nestedRounds > 0)
			
			/* Hash off the remaining bytes */
			while (remaining >= 40)
			{
				// Each 40-byte tail round uses rotation 29, folds four rotated registers into z,
				// x, c and w0, then cycles v2, c and x.
				mixRound(a, y, b, v1, src, offset, v2, w1, z, w0, v0, x, c, 29)
				z.element = z.element xor v0.element.rotateRight(20)
				x.element = v1.element.rotateRight(30) + x.element
				c.element = c.element xor v2.element.rotateRight(40)
				w0.element = w1.element.rotateRight(34) + w0.element
				val t = v2.element ; v2.element = c.element ; c.element = x.element ; x.element = t
				remaining -= 40
			}
			// Example: size 250 leaves remaining 10 at offset 240, so offset moves to 210 and the
			// round reads bytes 210..249, overlapping 30 bytes already consumed.
			if (remaining > 0)
			{
				// Step back so that the last round reads the final 40 bytes
				offset.element = offset.element + remaining - 40
				mixRound(a, y, b, v1, src, offset, v2, w1, z, w0, v0, x, c, 33)
				z.element = z.element xor v0.element.rotateRight(43)
				x.element = v1.element.rotateRight(42) + x.element
				c.element = c.element xor v2.element.rotateRight(41)
				w0.element = w1.element.rotateRight(40) + w0.element
			}
			
			// Output
			val xOut = x.element
			// Later lines read result[0] after it is overwritten, so the order of these statements
			// matters.
			val r0 = result[0].value
			result[0] = Hash64(r0 xor xOut)
			val cOut = c.element
			val r1 = result[1].value
			result[1] = Hash64(r1 xor cOut)
			c.element = cOut + xOut
			v0.element = HashCore.hashMix(v0.element, c.element + b.element)
			// y is shifted into the upper half of a before a feeds v1 and x.
			a.element += y.element shl 32
			v1.element += a.element
			v2.element = HashCore.hashMix(v2.element, b.element) + x.element
			w1.element = HashCore.hashMix(w1.element, z.element + result[0].value)
			c.element += z.element
			x.element = HashCore.hashMix(a.element, w0.element) + x.element
			z.element = HashCore.hashMix(v0.element, w1.element) + c.element
			b.element = HashCore.hashMix(v1.element, v2.element) + v0.element
			y.element = HashCore.hashMix(c.element, x.element) + v2.element
			// The outputs chain: each result word adds the one before it, so result[3] depends on
			// all earlier words.
			result[0] = Hash64(z.element + b.element + y.element + a.element)
			v0.element = HashCore.shiftMix((v0.element + y.element) * k0) * k0 + v1.element
			result[1] = Hash64(result[0].value + v0.element + result[1].value)
			v0.element = HashCore.shiftMix(v0.element * k0) * k0 + v2.element
			result[2] = Hash64(result[1].value + v0.element)
			v0.element = HashCore.shiftMix((v0.element + z.element) * k0) * k0
			result[3] = Hash64(v0.element + result[2].value)
		}
		
		/**
		 * One 40-byte round of [hash256Core]; updates the shared state in place.
		 */
		@JvmStatic
		fun mixRound(
			a: Ref.LongRef, y: Ref.LongRef, b: Ref.LongRef, v1: Ref.LongRef,
			src: ByteBuffer2,
			offset: Ref.IntRef,
			v2: Ref.LongRef, w1: Ref.LongRef, z: Ref.LongRef, w0: Ref.LongRef,
			v0: Ref.LongRef, x: Ref.LongRef, c: Ref.LongRef,
			rotation: Int)
		{
			// a, y and b rotate first, so each LongMixer call takes a different register than in
			// the previous round; the first word at offset is read with getUInt64LittleEndian and
			// the other four with getUInt64.
			val t = a.element; a.element = y.element; y.element = b.element; b.element = t
			v1.element = BigEndian.getUInt64LittleEndian(src, offset.element) + v1.element
			v2.element = BigEndian.getUInt64(src, offset.element + 8) + v2.element
			w1.element = BigEndian.getUInt64(src, offset.element + 16) + w1.element
			z.element = BigEndian.getUInt64(src, offset.element + 24) + z.element
			w0.element = BigEndian.getUInt64(src, offset.element + 32) + w0.element
			v0.element += v1.element
			x.element += w0.element
			v1.element += v2.element
			w0.element += w1.element
			c.element += z.element
			z.element = b.element + z.element
			c.element = a.element + c.element
			b.element = LongMixer.mix(b.element, v1.element + c.element)
			y.element = LongMixer.mix(y.element, z.element + x.element)
			a.element = LongMixer.mix(a.element, w0.element + v0.element)
			// A rotation of 0 leaves z as it is before it is added into v2.
			z.element = z.element.rotateRight(rotation)
			v2.element += z.element
			offset.element += 40
		}
	}
}
