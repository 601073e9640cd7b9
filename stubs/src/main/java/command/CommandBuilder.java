package command;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the USB printer SDK's command buffer (no registry serves that SDK): collects bytes
 * to send to the printer in one write.
 */
public class CommandBuilder {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public CommandBuilder append(byte[] data) {
        bytes.write(data, 0, data.length);
        return this;
    }

    /** Appends the low eight bits of value. */
    public CommandBuilder appendByte(int value) {
        bytes.write(value & 0xFF);
        return this;
    }

    public byte[] build() {
        return bytes.toByteArray();
    }
}
