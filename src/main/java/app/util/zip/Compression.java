/*
 * Converts between strings and GZIP bytes: zip encodes text as UTF-8 and gzips it in memory, and
 * unzip inflates GZIP input back into a UTF-8 string but returns input without the GZIP signature
 * as plain text. Both wrap stream IOException in RuntimeException and close in finally every
 * stream they opened, ignoring close failures.
 */
package app.util.zip;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class Compression {
   /**
    * Gson instance shared by the class, created once when the class loads.
    */
   public static final Gson gson;

   static {
      gson = new Gson();
   }

   public static byte[] zip(String data) throws IOException {
      // Null and empty input are rejected up front with IllegalArgumentException.
      if (data != null && !data.isEmpty()) {
         GZIPOutputStream gzip = null;
         ByteArrayOutputStream output = null;
         byte[] result;

         try {
            output = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(output);
            gzip.write(data.getBytes(StandardCharsets.UTF_8));
            // finish writes the GZIP trailer, so the array taken next holds a complete stream;
            // without it the trailer could be missing.
            gzip.finish();
            output.flush();
            result = output.toByteArray();
         } catch (IOException e) {
            // Checked failures surface as an unchecked RuntimeException with the cause attached.
            throw new RuntimeException("Failed to zip content", e);
         } finally {
            if (gzip != null) {
               try {
                  gzip.close();
               } catch (IOException ignored) {
               }
            }

            if (output != null) {
               try {
                  output.close();
               } catch (IOException ignored) {
               }
            }

         }

         return result;
      } else {
         throw new IllegalArgumentException("Cannot zip null or empty string");
      }
   }

   public static String unzip(byte[] zipped) throws IOException {
      // An empty array is rejected before any header byte is read.
      if (zipped.length == 0) {
         throw new IllegalArgumentException("Cannot unzip null or empty bytes");
      } else if (zipped[0] == 31 && zipped[1] == -117) {
         // Input starts with the GZIP magic header.
         ByteArrayInputStream input = null;
         GZIPInputStream gzip = null;
         InputStreamReader streamReader = null;
         BufferedReader reader = null;

         String result;
         try {
            input = new ByteArrayInputStream(zipped);
            gzip = new GZIPInputStream(input);
            streamReader = new InputStreamReader(gzip, StandardCharsets.UTF_8);
            reader = new BufferedReader(streamReader);
            StringBuilder builder = new StringBuilder();

            int c;
            // Reads one char at a time until end of stream, appending each to the builder.
            while((c = reader.read()) != -1) {
               builder.append((char) c);
            }

            result = builder.toString();
         } catch (IOException e) {
            throw new RuntimeException("Failed to unzip content", e);
         } finally {
            // Closes from the outermost wrapper inward, and each close is guarded so that a
            // failing close does not replace the result.
            if (reader != null) {
               try {
                  reader.close();
               } catch (IOException ignored) {
               }
            }

            if (streamReader != null) {
               try {
                  streamReader.close();
               } catch (IOException ignored) {
               }
            }

            if (gzip != null) {
               try {
                  gzip.close();
               } catch (IOException ignored) {
               }
            }

            if (input != null) {
               try {
                  input.close();
               } catch (IOException ignored) {
               }
            }

         }

         return result;
      } else {
         // Bytes without the GZIP signature are decoded with the platform default charset, not
         // UTF-8.
         return new String(zipped);
      }
   }
}
