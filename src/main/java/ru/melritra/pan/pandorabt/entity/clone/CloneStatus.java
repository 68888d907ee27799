/*
 * Maps single status bytes, 0x00 through 0x06 plus 0xFF, to named clone states and back.
 */
package ru.melritra.pan.pandorabt.entity.clone;

public enum CloneStatus {
    CLONE_NOT_USED((byte) 0x00),
    CLONE_NEED_CLONE((byte) 0x01),
    CLONE_IS_COMPLETED((byte) 0x02),
    CLONE_IS_OK((byte) 0x03),
    CLONE_ERROR_DATA((byte) 0x04),
    CLONE_ERROR_ENCRYPT((byte) 0x05),
    CLONE_ERROR_ALGORITHM((byte) 0x06),
    CLONE_ERROR_UNDEF((byte) 0xFF);


    private byte code;
    CloneStatus(byte code) {
        this.code = code;
    }
    public byte getCode() {
        return code;
    }
    // Unknown codes map to CLONE_ERROR_UNDEF
    public static CloneStatus fromCode(byte code) {
        // Scans values() in order: (byte) 0x03 returns CLONE_IS_OK, while (byte) 0x07 matches
        // nothing and falls through to the last return.
        for (CloneStatus status : CloneStatus.values()) {
            if (status.getCode() == code) {
                return status;
            }
        }
        return CLONE_ERROR_UNDEF;
    }
}
