/*
 * Maps a numeric model id for a USB serial device to the printer class that drives it and returns
 * a configured instance. createPrinter walks one fixed chain of checks, each calling
 * containsModelId against a single class's MODEL_IDS. The first match constructs that class on the
 * device, assigns a display name, a print width and a character table, and calls refreshStatus
 * before returning. The KpmPrinter302 and KpmPrinter180 branches skip that setup and the
 * SPrintPrinter branch sets no table, so returned objects are not configured uniformly.
 */
package printer2;

import app.usb.UsbSerialDevice;
import device.DeviceException;

public final class PrinterFactory {
    /**
     * Branches are tried top to bottom, and the first class whose MODEL_IDS contains uid wins. An
     * id added to two arrays only reaches the earlier branch. Null comes back both for an unknown
     * id and for any exception other than DeviceException during construction or refreshStatus,
     * so callers must null-check. A DeviceException is passed on to the caller.
     */
    public static BaseProcedure createPrinter(int uid, UsbSerialDevice device) throws DeviceException {
        // A single try wraps every branch, so a failure in any constructor or refreshStatus call
        // is handled by the same two catch clauses at the end.
        try {
            // This check runs first, so ids 161 and 523 always reach My3Printer. An id such as 524
            // fails each check in turn until an array contains it; among the arrays shown, only
            // Plus4Printer's does.
            if (containsModelId(uid, My3Printer.MODEL_IDS)) {
                // The UsbSerialDevice is passed to constructors that take a UsbSerialBase, so it
                // must be assignable to that type.
                BaseProcedure ret = new My3Printer(device);
                // Configuration is written directly into fields reached through the BaseProcedure
                // reference, so every class returned here carries modelName, printWidth and
                // charTable.
                ret.modelName = "Custom MY3";
                ret.printWidth = 576;
                // new int[2] is the pair {0, 0}, so the table reads {0,0}, {1,2}, {2,3}, {3,4},
                // {4,5}, {5,19}. Each branch builds its own fresh arrays, so no two printers share
                // a table that one of them could alter.
                ret.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                // refreshStatus is called only after the name, width and table are assigned. If it
                // throws, the new object is dropped instead of returned.
                ret.refreshStatus();
                return ret;
            } else if (containsModelId(uid, MyPrinter.MODEL_IDS)) {
                BaseProcedure ret2 = new MyPrinter(device);
                ret2.modelName = "Custom MyPrinter";
                // Widths are set per branch, not per class. MyPrinter and Plus2Printer get 384 and
                // Plus4Printer gets 832, even though all three classes write identical commands.
                ret2.printWidth = 384;
                ret2.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret2.refreshStatus();
                return ret2;
            } else if (containsModelId(uid, KubePrinter.MODEL_IDS)) {
                // Kube models get 608, the same width given later to KubeScannerPrinter, whose
                // class sends the same two step arrays.
                BaseProcedure ret3 = new KubePrinter(device);
                ret3.modelName = "Custom KUBE";
                ret3.printWidth = 608;
                ret3.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret3.refreshStatus();
                return ret3;
            } else if (containsModelId(uid, Vkp80Printer.MODEL_IDS)) {
                BaseProcedure ret4 = new Vkp80Printer(device);
                ret4.modelName = "Custom VKP80";
                ret4.printWidth = 608;
                ret4.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret4.refreshStatus();
                return ret4;
            } else if (containsModelId(uid, Tg2460hPrinter.MODEL_IDS)) {
                BaseProcedure ret5 = new Tg2460hPrinter(device);
                ret5.modelName = "Custom TG2460H";
                ret5.printWidth = 448;
                // This table has seven pairs instead of six, because {6, 17} is inserted before
                // {5, 19}. Only the Tg2460hPrinter, Tg2480hPrinter and Tg02hPrinter branches build
                // this longer table.
                ret5.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{6, 17}, new int[]{5, 19}};
                ret5.refreshStatus();
                return ret5;
            } else if (containsModelId(uid, Tg2480hPrinter.MODEL_IDS)) {
                BaseProcedure ret6 = new Tg2480hPrinter(device);
                ret6.modelName = "Custom TG2480H";
                ret6.printWidth = 608;
                ret6.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{6, 17}, new int[]{5, 19}};
                ret6.refreshStatus();
                return ret6;
            } else if (containsModelId(uid, Tl60Printer.MODEL_IDS)) {
                BaseProcedure ret7 = new Tl60Printer(device);
                ret7.modelName = "Custom TL60";
                ret7.printWidth = 448;
                ret7.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret7.refreshStatus();
                return ret7;
            } else if (containsModelId(uid, Tl80Printer.MODEL_IDS)) {
                BaseProcedure ret8 = new Tl80Printer(device);
                ret8.modelName = "Custom TL80";
                ret8.printWidth = 608;
                ret8.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret8.refreshStatus();
                return ret8;
            } else if (containsModelId(uid, Kpm216hii300dpiPrinter.MODEL_IDS)) {
                BaseProcedure ret9 = new Kpm216hii300dpiPrinter(device);
                ret9.modelName = "Custom KPM216HII-ETH 300dpi";
                // Each 300dpi class here gets 2368 and its 200dpi counterpart gets 1600. The same
                // pair of widths is used again for the Km216hc classes further down.
                ret9.printWidth = 2368;
                ret9.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret9.refreshStatus();
                return ret9;
            } else if (containsModelId(uid, Kpm216hii200dpiPrinter.MODEL_IDS)) {
                BaseProcedure ret10 = new Kpm216hii200dpiPrinter(device);
                ret10.modelName = "Custom KPM216HII-ETH 200dpi";
                ret10.printWidth = 1600;
                ret10.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret10.refreshStatus();
                return ret10;
            } else if (containsModelId(uid, Kpm216h300dpiPrinter.MODEL_IDS)) {
                BaseProcedure ret11 = new Kpm216h300dpiPrinter(device);
                ret11.modelName = "Custom KPM216H 300dpi";
                ret11.printWidth = 2368;
                ret11.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret11.refreshStatus();
                return ret11;
            } else if (containsModelId(uid, Kpm216h200dpiPrinter.MODEL_IDS)) {
                BaseProcedure ret12 = new Kpm216h200dpiPrinter(device);
                ret12.modelName = "Custom KPM216H 200dpi";
                ret12.printWidth = 1600;
                ret12.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret12.refreshStatus();
                return ret12;
            } else if (containsModelId(uid, K3Printer.MODEL_IDS)) {
                BaseProcedure ret13 = new K3Printer(device);
                ret13.modelName = "Custom K3";
                ret13.printWidth = 576;
                ret13.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret13.refreshStatus();
                return ret13;
            } else if (containsModelId(uid, Q1q3Printer.MODEL_IDS)) {
                BaseProcedure ret14 = new Q1q3Printer(device);
                ret14.modelName = "Custom Q1/Q3";
                ret14.printWidth = 576;
                ret14.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret14.refreshStatus();
                return ret14;
            } else if (containsModelId(uid, Vkp80iiiPrinter.MODEL_IDS)) {
                BaseProcedure ret15 = new Vkp80iiiPrinter(device);
                ret15.modelName = "Custom VKP80III";
                ret15.printWidth = 608;
                ret15.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret15.refreshStatus();
                return ret15;
            } else if (containsModelId(uid, SPrintPrinter.MODEL_IDS)) {
                // No charTable is assigned in this branch, so this printer keeps whatever
                // charTable its constructor chain leaves in place.
                BaseProcedure ret16 = new SPrintPrinter(device);
                ret16.modelName = "Custom S'Print";
                ret16.printWidth = 384;
                ret16.refreshStatus();
                return ret16;
            } else if (containsModelId(uid, KpmPrinter302.MODEL_IDS)) {
                // These two branches return the constructed object as is. No name, width or table
                // is assigned, and refreshStatus is not called for them here.
                return new KpmPrinter302(device);
            } else if (containsModelId(uid, KpmPrinter180.MODEL_IDS)) {
                return new KpmPrinter180(device);
            } else if (containsModelId(uid, Vk80Printer.MODEL_IDS)) {
                BaseProcedure ret19 = new Vk80Printer(device);
                ret19.modelName = "Custom VK80";
                // retryOnFailure is assigned in only three branches: false here and for
                // Vk80300dpiPrinter, true for KubeScannerPrinter. Every other printer keeps the
                // value left by its constructor.
                ret19.retryOnFailure = false;
                ret19.printWidth = 640;
                ret19.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret19.refreshStatus();
                return ret19;
            } else if (containsModelId(uid, Kpm150hPrinter.MODEL_IDS)) {
                BaseProcedure ret20 = new Kpm150hPrinter(device);
                ret20.modelName = "Custom KPM150H/B202H";
                ret20.printWidth = 416;
                ret20.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret20.refreshStatus();
                return ret20;
            } else if (containsModelId(uid, EcrTouchPrinter.MODEL_IDS)) {
                BaseProcedure ret21 = new EcrTouchPrinter(device);
                ret21.modelName = "Custom ECR Touch";
                ret21.printWidth = 448;
                ret21.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret21.refreshStatus();
                return ret21;
            } else if (containsModelId(uid, Plus2Printer.MODEL_IDS)) {
                BaseProcedure ret22 = new Plus2Printer(device);
                ret22.modelName = "Custom mPLUS2/PLUS2";
                ret22.printWidth = 384;
                ret22.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret22.refreshStatus();
                return ret22;
            } else if (containsModelId(uid, Plus4Printer.MODEL_IDS)) {
                BaseProcedure ret23 = new Plus4Printer(device);
                ret23.modelName = "Custom PLUS4";
                ret23.printWidth = 832;
                ret23.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret23.refreshStatus();
                return ret23;
            } else if (containsModelId(uid, Tg02hPrinter.MODEL_IDS)) {
                BaseProcedure ret24 = new Tg02hPrinter(device);
                ret24.modelName = "Custom TG02H";
                ret24.printWidth = 384;
                ret24.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{6, 17}, new int[]{5, 19}};
                ret24.refreshStatus();
                return ret24;
            } else if (containsModelId(uid, DOnePrinter.MODEL_IDS)) {
                BaseProcedure ret25 = new DOnePrinter(device);
                ret25.modelName = "Custom D-one";
                ret25.printWidth = 384;
                ret25.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret25.refreshStatus();
                return ret25;
            } else if (containsModelId(uid, Tl60EjPrinter.MODEL_IDS)) {
                BaseProcedure ret26 = new Tl60EjPrinter(device);
                ret26.modelName = "Custom TL60-EJ";
                ret26.printWidth = 448;
                ret26.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret26.refreshStatus();
                return ret26;
            } else if (containsModelId(uid, KubeScannerPrinter.MODEL_IDS)) {
                // Its ids 131, 512 and 513 appear in no other array shown here.
                BaseProcedure ret27 = new KubeScannerPrinter(device);
                ret27.modelName = "Custom KUBE Scanner";
                ret27.printWidth = 608;
                ret27.retryOnFailure = true;
                ret27.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret27.refreshStatus();
                return ret27;
            } else if (containsModelId(uid, Tptcm60iiiPrinter.MODEL_IDS)) {
                BaseProcedure ret28 = new Tptcm60iiiPrinter(device);
                ret28.modelName = "Custom TPTCM60III";
                ret28.printWidth = 448;
                ret28.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret28.refreshStatus();
                return ret28;
            } else if (containsModelId(uid, Tptcm112iiiPrinter.MODEL_IDS)) {
                BaseProcedure ret29 = new Tptcm112iiiPrinter(device);
                ret29.modelName = "Custom TPTCM112III";
                ret29.printWidth = 832;
                ret29.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret29.refreshStatus();
                return ret29;
            } else if (containsModelId(uid, K80Printer.MODEL_IDS)) {
                BaseProcedure ret30 = new K80Printer(device);
                ret30.modelName = "Custom K80";
                ret30.printWidth = 640;
                ret30.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret30.refreshStatus();
                return ret30;
            } else if (containsModelId(uid, FusionPrinter.MODEL_IDS)) {
                BaseProcedure ret31 = new FusionPrinter(device);
                ret31.modelName = "Custom FUSION";
                ret31.printWidth = 640;
                ret31.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret31.refreshStatus();
                return ret31;
            } else if (containsModelId(uid, Km216hc200dpiPrinter.MODEL_IDS)) {
                BaseProcedure ret32 = new Km216hc200dpiPrinter(device);
                ret32.modelName = "Custom KM216HC 200dpi";
                ret32.printWidth = 1600;
                ret32.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret32.refreshStatus();
                return ret32;
            } else if (containsModelId(uid, Km216hc300dpiPrinter.MODEL_IDS)) {
                // This branch matches the 200dpi one above except for the display name and the
                // width, which is 2368 instead of 1600.
                BaseProcedure ret33 = new Km216hc300dpiPrinter(device);
                ret33.modelName = "Custom KM216HC 300dpi";
                ret33.printWidth = 2368;
                ret33.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret33.refreshStatus();
                return ret33;
            } else if (containsModelId(uid, GlpFlexPrinter.MODEL_IDS)) {
                BaseProcedure ret34 = new GlpFlexPrinter(device);
                ret34.modelName = "Custom GLP-Flex";
                ret34.printWidth = 640;
                ret34.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret34.refreshStatus();
                return ret34;
            } else if (containsModelId(uid, Vk80300dpiPrinter.MODEL_IDS)) {
                BaseProcedure ret35 = new Vk80300dpiPrinter(device);
                // The order of these assignments among themselves does not matter, because
                // refreshStatus still runs after all of them.
                ret35.retryOnFailure = false;
                ret35.modelName = "Custom VK80 300dpi";
                ret35.printWidth = 960;
                ret35.charTable = new int[][]{new int[2], new int[]{1, 2}, new int[]{2, 3}, new int[]{3, 4}, new int[]{4, 5}, new int[]{5, 19}};
                ret35.refreshStatus();
                return ret35;
            } else {
                // No device I/O happens on this path: nothing is constructed and refreshStatus is
                // never called.
                return null;
            }
        } catch (DeviceException e) {
            // Rethrowing here passes the same exception object, with its constructor arguments, to
            // the caller unchanged.
            throw e;
        } catch (Exception e) {
            e.getMessage();
            // Any other Exception thrown while building or refreshing ends here. Its message is read and
            // discarded, and the result is the same null as for an unknown id.
            return null;
        }
    }

    /**
     * A linear scan that returns at the first equal element. For id 101 and {95, 101, 148, 163,
     * 166, 179}, it compares 95, matches 101 at index 1 and returns true. An empty array gives
     * false. A null array throws NullPointerException at available.length, and inside
     * createPrinter that exception is caught and becomes null.
     */
    public static boolean containsModelId(int id, int[] available) {
        for (int i = 0; i < available.length; i++) {
            if (available[i] == id) {
                return true;
            }
        }
        return false;
    }
}
