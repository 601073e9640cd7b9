package app.frame.status;

/**
 * The status word and flag bits that FrameCodec.decode reads from a frame.
 */
public final class StatusFlags {
    public boolean statusIsZero;
    public boolean statusIsFfd5;
    public boolean flagBit0;
    public boolean flagBit6;
    public boolean flagBit7;
}
