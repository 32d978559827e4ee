/*
 * Extends the trigger action header with a list of trigger ids. The list is written after the
 * header and read back into a new ArrayList.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Action that runs other triggers: a one-byte count, then each trigger ID in four bytes.
 */
public class TriggerLinkageAction extends TriggerActionHeader<TriggerLinkageAction> {

    public List<Integer> idArray;

    @Override
    public int getPayloadLength() {
        // One count byte plus four bytes per id: 3 ids give 13.
        return 1 + (idArray == null ? 0 : idArray.size() * 4);
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        // The count must fit in one byte; a null list is written as a count of 0.
        buffer.put((byte) (idArray == null ? 0 : idArray.size()));
        if (idArray != null) {
            for (Integer id : idArray) {
                buffer.putInt(id);
            }
        }
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        // Read as unsigned, so a count byte of 0xFF means 255 ids.
        int size = buffer.get() & 0xFF;
        idArray = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            idArray.add(buffer.getInt());
        }
    }

    public TriggerLinkageAction setIdArray(List<Integer> idArray) {
        this.idArray = idArray;
        return this;
    }
}
