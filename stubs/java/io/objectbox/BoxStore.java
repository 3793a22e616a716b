// Stand-in for ObjectBox's BoxStore (objectbox-java), whose native library is served only for Linux
// x86-64: plain Java that runs on any machine. Each Box keeps its objects in memory; one write
// transaction runs at a time, and each one that commits is appended to <directory>/objects.log as one
// record (payload length, payload, CRC32) that the next store built on the directory replays. Payload:
// per put 'P', entity uid, id, count, then (property uid, tag L/D/S/B, value); per remove 'R', entity
// uid, id. Uids come from the model, so a renamed entity or property keeps its data.
package io.objectbox;

import io.objectbox.exception.FileCorruptException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.zip.CRC32;

public class BoxStore implements Closeable {
    private final File log;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Map<Long, Box<?>> boxesByUid = new HashMap<>();
    private boolean closed;
    private int txDepth;
    private ByteArrayOutputStream txBytes;
    private DataOutputStream txOut;
    private List<Runnable> txUndo;

    BoxStore(File directory, byte[] model, List<EntityInfo<?>> entities, boolean usePreviousCommit) throws IOException {
        directory.mkdirs();
        log = new File(directory, "objects.log");
        Map<String, Long> entityUids = new HashMap<>();
        Map<String, Map<Integer, Long>> propertyUids = new HashMap<>();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(model));
        for (int e = in.readInt(); e > 0; e--) {
            String name = in.readUTF();
            entityUids.put(name, in.readLong());
            Map<Integer, Long> uids = new HashMap<>();
            for (int p = in.readInt(); p > 0; p--) {
                uids.put(in.readInt(), in.readLong());
            }
            propertyUids.put(name, uids);
        }
        for (EntityInfo<?> info : entities) {
            Box<?> box = new Box<>(this, info, entityUids.get(info.getDbName()), propertyUids.get(info.getDbName()));
            boxes.put(info.getEntityClass(), box);
            boxesByUid.put(box.uid, box);
        }
        replay(usePreviousCommit);
    }

    /**
     * Replays every intact commit. A damaged or cut record throws FileCorruptException; with
     * usePreviousCommit the last commit (the damaged one, else the last intact one) is dropped
     * instead, and the file is cut back to the commit before it.
     */
    private void replay(boolean usePreviousCommit) throws IOException {
        if (!log.exists()) {
            return;
        }
        byte[] all = Files.readAllBytes(log.toPath());
        List<int[]> commits = new ArrayList<>(); // {payload start, payload length, record end}
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(all));
        int pos = 0;
        boolean damaged = false;
        while (pos < all.length) {
            int length = all.length - pos >= 4 ? in.readInt() : -1;
            if (length < 0 || all.length - pos - 4 < length + 8L) {
                damaged = true;
                break;
            }
            CRC32 crc = new CRC32();
            crc.update(all, pos + 4, length);
            in.skipBytes(length);
            if (in.readLong() != crc.getValue()) {
                damaged = true;
                break;
            }
            pos += 4 + length + 8;
            commits.add(new int[]{pos - length - 8, length, pos});
        }
        if (damaged && !usePreviousCommit) {
            throw new FileCorruptException("Damaged commit at byte " + pos + " of " + log);
        }
        if (usePreviousCommit) {
            if (!damaged && !commits.isEmpty()) {
                commits.remove(commits.size() - 1);
            }
            try (RandomAccessFile file = new RandomAccessFile(log, "rw")) {
                file.setLength(commits.isEmpty() ? 0 : commits.get(commits.size() - 1)[2]);
            }
        }
        for (int[] commit : commits) {
            apply(new DataInputStream(new ByteArrayInputStream(all, commit[0], commit[1])));
        }
    }

    private void apply(DataInputStream in) throws IOException {
        while (in.available() > 0) {
            byte op = in.readByte();
            Box<?> box = boxesByUid.get(in.readLong());
            long id = in.readLong();
            if (op == 'R') {
                if (box != null) {
                    box.restore(id, null);
                }
                continue;
            }
            Map<Integer, Object> row = new HashMap<>();
            for (int n = in.readInt(); n > 0; n--) {
                long propertyUid = in.readLong();
                byte tag = in.readByte();
                Object value;
                if (tag == 'L') {
                    value = in.readLong();
                } else if (tag == 'D') {
                    value = in.readDouble();
                } else {
                    byte[] bytes = new byte[in.readInt()];
                    in.readFully(bytes);
                    value = tag == 'S' ? new String(bytes, StandardCharsets.UTF_8) : bytes;
                }
                Integer propertyId = box == null ? null : box.propertyId(propertyUid);
                if (propertyId != null) {
                    row.put(propertyId, value);
                }
            }
            if (box != null) {
                box.restore(id, row);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        return (Box<T>) boxes.get(entityClass);
    }

    public void removeAllObjects() {
        runInTx(() -> boxes.values().forEach(Box::removeAll));
    }

    public void runInTx(Runnable runnable) {
        inTx(() -> {
            runnable.run();
            return null;
        });
    }

    /**
     * Runs work as one write transaction (joining the caller's if one is open): on success its
     * changes are appended to the file, on an exception they are undone in memory.
     */
    synchronized <R> R inTx(Supplier<R> work) {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
        if (txDepth > 0) {
            return work.get();
        }
        txDepth = 1;
        txBytes = new ByteArrayOutputStream();
        txOut = new DataOutputStream(txBytes);
        txUndo = new ArrayList<>();
        boolean committed = false;
        try {
            R result = work.get();
            commit();
            committed = true;
            return result;
        } finally {
            if (!committed) {
                for (int i = txUndo.size() - 1; i >= 0; i--) {
                    txUndo.get(i).run();
                }
            }
            txDepth = 0;
            txOut = null;
            txUndo = null;
        }
    }

    /** Records a change of box's row id (row null = removed) in the open transaction. */
    void changed(Box<?> box, long id, Map<Integer, Object> old, Map<Integer, Object> row) {
        txUndo.add(() -> box.restore(id, old));
        try {
            txOut.writeByte(row == null ? 'R' : 'P');
            txOut.writeLong(box.uid);
            txOut.writeLong(id);
            if (row == null) {
                return;
            }
            int idProperty = box.internalIdProperty();
            txOut.writeInt(row.size() - 1);
            for (Map.Entry<Integer, Object> e : row.entrySet()) {
                if (e.getKey() == idProperty) {
                    continue;
                }
                Object value = e.getValue();
                txOut.writeLong(box.propertyUid(e.getKey()));
                if (value instanceof Long) {
                    txOut.writeByte('L');
                    txOut.writeLong((Long) value);
                } else if (value instanceof Double) {
                    txOut.writeByte('D');
                    txOut.writeDouble((Double) value);
                } else {
                    byte[] bytes = value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8) : (byte[]) value;
                    txOut.writeByte(value instanceof String ? 'S' : 'B');
                    txOut.writeInt(bytes.length);
                    txOut.write(bytes);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void commit() {
        if (txBytes.size() == 0) {
            return;
        }
        byte[] payload = txBytes.toByteArray();
        CRC32 crc = new CRC32();
        crc.update(payload);
        ByteArrayOutputStream record = new ByteArrayOutputStream(payload.length + 12);
        try (FileOutputStream out = new FileOutputStream(log, true); DataOutputStream r = new DataOutputStream(record)) {
            r.writeInt(payload.length);
            r.write(payload);
            r.writeLong(crc.getValue());
            record.writeTo(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized void close() {
        closed = true;
    }
}
