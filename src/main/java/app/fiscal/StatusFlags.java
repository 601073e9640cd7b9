/*
 * Holds five boolean status bits read from a printer status reply. parse reads the first five
 * characters of the reply. It sets a bit for each '1' and leaves it false for any other character.
 * equals and hashCode both work on exactly those five bits.
 */
package app.fiscal;

/**
 * Classe di utilita' che racchiude lo stato delle stampanti fiscali
 */
public final class StatusFlags {

    public boolean bit0 = false;
    public boolean bit1 = false;
    public boolean bit2 = false;
    public boolean bit3 = false;
    public boolean bit4 = false;

    public StatusFlags() {
    }

    public static StatusFlags parse(String response) throws FiscalPrinterException {

        // A reply that is null, empty or shorter than five characters raises
        // ERR_PRINTERRESPONSENULL, and characters past the fifth are ignored; example: "10100x"
        // sets only bit0 and bit2.
        if (response == null || response.length() == 0) {
            throw new FiscalPrinterException(FiscalPrinterException.ERR_PRINTERRESPONSENULL);
        }
        if (response.length() < 5) {
            throw new FiscalPrinterException(FiscalPrinterException.ERR_PRINTERRESPONSENULL);
        }
        final StatusFlags flag = new StatusFlags();
        if (response.charAt(0) == '1') {
            flag.bit0 = true;
        }
        if (response.charAt(1) == '1') {
            flag.bit1 = true;
        }
        if (response.charAt(2) == '1') {
            flag.bit2 = true;
        }
        if (response.charAt(3) == '1') {
            flag.bit3 = true;
        }
        if (response.charAt(4) == '1') {
            flag.bit4 = true;
        }
        return flag;
    }

    @Override
    public final boolean equals(Object object) {
        // The same reference is equal at once; otherwise null or any other type is unequal, and
        // then the five bits are compared one by one.
        if (this != object) {
            if (!(object instanceof StatusFlags)) {
                return false;
            }
            final StatusFlags flag = (StatusFlags) object;
            if (bit0 != flag.bit0) {
                return false;
            }
            if (bit1 != flag.bit1) {
                return false;
            }
            if (bit2 != flag.bit2) {
                return false;
            }
            if (bit3 != flag.bit3) {
                return false;
            }
            return bit4 == flag.bit4;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Packs bit0..bit4 into the low five bits, so each flag combination gets its own value
        // from 0 to 31; "10100" hashes to 1 | 4 = 5.
        return (bit0 ? 1 : 0) | (bit1 ? 2 : 0) | (bit2 ? 4 : 0) | (bit3 ? 8 : 0) | (bit4 ? 16 : 0);
    }
}
