/*
 * connect stores a Connection under its mac in a locked map and passes that same object to
 * connectGatt, so it both records the link and receives every GATT callback for it. Read, write,
 * notify and MTU calls find that Connection and queue a Request. One request is started at a time,
 * and the callback that answers it calls finish, which reports the result and starts the next.
 * Calls for a mac with no Connection fail at once, so connect comes first, and characteristics
 * resolve only after discovery. A drop or disconnect removes the Connection and fails what is
 * pending; scanning runs separately under a timer.
 */
package com.dornenex.bluetooth.library;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dornenex.bluetooth.library.connect.response.BleConnectResponse;
import com.dornenex.bluetooth.library.connect.response.BleConnectStatusListener;
import com.dornenex.bluetooth.library.connect.response.BleMtuResponse;
import com.dornenex.bluetooth.library.connect.response.BleNotifyResponse;
import com.dornenex.bluetooth.library.connect.response.BleReadResponse;
import com.dornenex.bluetooth.library.connect.response.BleWriteResponse;
import com.dornenex.bluetooth.library.model.BleGattProfile;
import com.dornenex.bluetooth.library.search.SearchResponse;
import com.dornenex.bluetooth.library.search.SearchResult;
import com.dornenex.bluetooth.library.utils.BluetoothLog;
import com.dornenex.bluetooth.library.utils.BluetoothUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

/**
 * 基于系统 BluetoothGatt 的 BLE 客户端：每个 mac 一条连接，读写、通知、MTU 请求按顺序排队执行，
 * 结果在主线程回调；code 0 为成功，其余为失败。
 */
@SuppressLint("MissingPermission")
public class BluetoothClient {

    /**
     * Passed to BleConnectStatusListener: connected as soon as the link comes up, before discovery
     * finishes; disconnected on a drop, a failed connect or a disconnect call.
     */
    public static final int STATUS_CONNECTED = 0x10;
    public static final int STATUS_DISCONNECTED = 0x20;
    /**
     * Codes handed to every response; finish turns GATT_SUCCESS into 0 and any other GATT status
     * into -1.
     */
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;

    /**
     * Written with the notification or indication value in enableNotify; a characteristic lacking
     * it is reported enabled without any write.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    /**
     * Every post() lands on the main looper, and the scan timeout is scheduled on it too.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by locking on itself, since connect and disconnect run on the caller's thread while
     * connection callbacks remove entries from other threads.
     */
    private final Map<String, Connection> connections = new HashMap<>();
    /**
     * Non-null only while a scan is live; the timeout runnable checks it to tell a live scan from
     * a failed or stopped one.
     */
    private ScanCallback scanCallback;
    /**
     * The pending stop scheduled by search, kept so stopSearch can remove it.
     */
    private Runnable scanTimeout;

    public BluetoothClient(Context context) {
        // Keeps the application context when one exists, so the long-lived GATT connection does
        // not hold on to a short-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 连接设备并发现服务，成功时回调 code 0 和服务列表
     */
    public void connect(String mac, BleConnectResponse response) {
        BluetoothAdapter adapter = BluetoothUtils.getBluetoothAdapter();
        // A null adapter or mac fails at once with a posted REQUEST_FAILED and no profile.
        if (adapter == null || mac == null) {
            post(() -> response.onResponse(REQUEST_FAILED, null));
            return;
        }
        // Closes any earlier link to the same mac first, failing its connect response and requests
        // and reporting it disconnected, so one Connection per mac remains.
        disconnect(mac);
        Connection connection = new Connection(mac);
        connection.connectResponse = response;
        // Stored before connectGatt so onConnectionStateChange can find and remove this exact
        // entry if the attempt fails.
        synchronized (connections) {
            connections.put(mac, connection);
        }
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        BluetoothLog.v("connect " + mac);
        // autoConnect is false and the transport is LE; the Connection itself receives the
        // callbacks, and success is answered only from onServicesDiscovered.
        connection.gatt = device.connectGatt(context, false, connection, BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * Sets the listener on the current Connection only: before connect, or after the link is gone,
     * the call does nothing, and a later connect starts with no listener, so register after each
     * connect.
     */
    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        Connection connection = get(mac);
        if (connection != null) {
            connection.statusListener = listener;
        }
    }

    public void disconnect(String mac) {
        Connection connection;
        synchronized (connections) {
            // Removing under the lock means only one caller gets this Connection and reports its
            // loss; an unknown mac leaves nothing to do.
            connection = connections.remove(mac);
        }
        if (connection != null && connection.gatt != null) {
            connection.gatt.disconnect();
            // The gatt is released here, and the loss is then reported below directly rather than
            // through onConnectionStateChange.
            connection.gatt.close();
        }
        if (connection != null) {
            BleConnectResponse response = connection.connectResponse;
            // Cleared before posting so onConnectionStateChange or onServicesDiscovered cannot
            // answer the same connect response a second time.
            connection.connectResponse = null;
            if (response != null) {
                post(() -> response.onResponse(REQUEST_FAILED, null));
            }
            BleConnectStatusListener listener = connection.statusListener;
            if (listener != null) {
                post(() -> listener.onConnectStatusChanged(mac, STATUS_DISCONNECTED));
            }
            // The in-flight request is failed first, then the queued ones in order.
            connection.failRequests();
        }
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        // Same path as indicate; only the descriptor value written differs.
        enableNotify(mac, service, character, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, response);
    }

    public void indicate(String mac, UUID service, UUID character, BleNotifyResponse response) {
        enableNotify(mac, service, character, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, response);
    }

    public void read(String mac, UUID service, UUID character, BleReadResponse response) {
        Connection connection = get(mac);
        if (connection == null) {
            // With no Connection the read fails at once and never enters a queue.
            post(() -> response.onResponse(REQUEST_FAILED, null));
            return;
        }
        connection.enqueue(new Request() {
            @Override
            boolean start(BluetoothGatt gatt) {
                BluetoothGattCharacteristic c = connection.find(service, character);
                // A null characteristic or a false from readCharacteristic makes next() fail this
                // request and start the following one; true leaves it current until
                // onCharacteristicRead arrives.
                return c != null && gatt.readCharacteristic(c);
            }

            @Override
            void done(int code, Object value) {
                // value holds the bytes passed by onCharacteristicRead, or null when the read
                // never started.
                post(() -> response.onResponse(code, (byte[]) value));
            }
        });
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        write(mac, service, character, value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, response);
    }

    /**
     * Even with no response requested, the queue still waits for onCharacteristicWrite before
     * starting the next request.
     */
    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        write(mac, service, character, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, response);
    }

    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        Connection connection = get(mac);
        if (connection == null) {
            if (response != null) {
                post(() -> response.onResponse(REQUEST_FAILED, null));
            }
            return;
        }
        connection.enqueue(new Request() {
            @Override
            boolean start(BluetoothGatt gatt) {
                return gatt.requestMtu(mtu);
            }

            @Override
            void done(int code, Object value) {
                if (response != null) {
                    // value is the mtu from onMtuChanged, e.g. a success callback with 185 posts
                    // onResponse(0, 185); it is null when requestMtu returned false.
                    post(() -> response.onResponse(code, (Integer) value));
                }
            }
        });
    }

    /**
     * 清除系统缓存的服务表（隐藏接口 BluetoothGatt.refresh）
     */
    public void refreshCache(String mac) {
        // Runs straight away, not through the queue, so it may run while a request is in flight.
        Connection connection = get(mac);
        if (connection == null || connection.gatt == null) {
            return;
        }
        try {
            // Any reflection failure is only logged; the caller is told nothing.
            connection.gatt.getClass().getMethod("refresh").invoke(connection.gatt);
        } catch (Exception e) {
            BluetoothLog.e("refreshCache " + e.getMessage());
        }
    }

    /**
     * 丢弃尚未执行的请求
     */
    public void clearRequest(String mac, int type) {
        Connection connection = get(mac);
        if (connection != null) {
            // Drops only requests still waiting: the current one keeps running to its callback,
            // and the dropped requests never have their responses called.
            synchronized (connection.queue) {
                connection.queue.clear();
            }
        }
    }

    /**
     * 扫描 duration 毫秒后停止
     */
    public void search(int duration, SearchResponse response) {
        BluetoothAdapter adapter = BluetoothUtils.getBluetoothAdapter();
        // getBluetoothLeScanner gives null when Bluetooth is off, which is reported as a posted
        // onSearchCanceled.
        BluetoothLeScanner scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            post(response::onSearchCanceled);
            return;
        }
        // Ends any earlier scan and removes its timeout, so only the new scan and timer remain.
        stopSearch();
        scanCallback = new ScanCallback() {
            // Called directly, not through post, unlike the connection responses.
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                byte[] record = result.getScanRecord() != null ? result.getScanRecord().getBytes() : null;
                response.onDeviceFounded(new SearchResult(result.getDevice(), result.getRssi(), record));
            }

            @Override
            public void onScanFailed(int errorCode) {
                // Clearing the callback makes the pending timeout skip onSearchStopped, so a
                // failed scan reports only onSearchCanceled.
                scanCallback = null;
                response.onSearchCanceled();
            }
        };
        scanTimeout = () -> {
            // Acts only if the scan is still live; after onScanFailed or stopScan it does nothing.
            if (scanCallback != null) {
                stopScan();
                response.onSearchStopped();
            }
        };
        // onSearchStarted runs synchronously on the caller's thread, before the scan starts.
        response.onSearchStarted();
        scanner.startScan(scanCallback);
        // duration is in milliseconds, e.g. 5000 stops the scan and reports onSearchStopped five
        // seconds later.
        handler.postDelayed(scanTimeout, duration);
    }

    /**
     * Stops without any callback: neither onSearchStopped nor onSearchCanceled is called, because
     * the timeout that would report is removed first.
     */
    public void stopSearch() {
        if (scanTimeout != null) {
            handler.removeCallbacks(scanTimeout);
            scanTimeout = null;
        }
        stopScan();
    }

    private void stopScan() {
        BluetoothAdapter adapter = BluetoothUtils.getBluetoothAdapter();
        BluetoothLeScanner scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
        if (scanner != null && scanCallback != null) {
            scanner.stopScan(scanCallback);
        }
        // Cleared even when no scanner is available, so a stale timeout finds no live scan.
        scanCallback = null;
    }

    private void write(String mac, UUID service, UUID character, byte[] value, int writeType, BleWriteResponse response) {
        Connection connection = get(mac);
        if (connection == null) {
            if (response != null) {
                post(() -> response.onResponse(REQUEST_FAILED));
            }
            return;
        }
        connection.enqueue(new Request() {
            @Override
            boolean start(BluetoothGatt gatt) {
                BluetoothGattCharacteristic c = connection.find(service, character);
                if (c == null) {
                    return false;
                }
                // Type and value are set only when this request reaches the head of the queue,
                // because queued writes to the same characteristic share one object and would
                // overwrite each other if set at enqueue time.
                c.setWriteType(writeType);
                c.setValue(value);
                return gatt.writeCharacteristic(c);
            }

            @Override
            void done(int code, Object v) {
                if (response != null) {
                    post(() -> response.onResponse(code));
                }
            }
        });
    }

    private void enableNotify(String mac, UUID service, UUID character, byte[] descriptorValue, BleNotifyResponse response) {
        Connection connection = get(mac);
        if (connection == null) {
            if (response != null) {
                post(() -> response.onResponse(REQUEST_FAILED));
            }
            return;
        }
        connection.enqueue(new Request() {
            @Override
            boolean start(BluetoothGatt gatt) {
                BluetoothGattCharacteristic c = connection.find(service, character);
                // setCharacteristicNotification only turns on local delivery; a false here fails
                // the request before anything is registered.
                if (c == null || !gatt.setCharacteristicNotification(c, true)) {
                    return false;
                }
                // Keyed as service UUID, slash, characteristic UUID, the same string
                // onCharacteristicChanged builds; registered before the descriptor write, so it
                // stays even if that write fails, and a second enable for the same pair replaces
                // the earlier response.
                connection.notifyResponses.put(service + "/" + character, response);
                BluetoothGattDescriptor descriptor = c.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (descriptor == null) {
                    // No descriptor means no GATT callback will follow, so the request is finished
                    // here and next() is called by hand; returning true then keeps the outer
                    // next() from also failing it.
                    done(REQUEST_SUCCESS, null);
                    connection.next();
                    return true;
                }
                descriptor.setValue(descriptorValue);
                // The request completes when onDescriptorWrite calls finish.
                return gatt.writeDescriptor(descriptor);
            }

            @Override
            void done(int code, Object value) {
                if (response != null) {
                    post(() -> response.onResponse(code));
                }
            }
        });
    }

    private Connection get(String mac) {
        // A null mac returns null without taking the lock.
        if (mac == null) {
            return null;
        }
        synchronized (connections) {
            return connections.get(mac);
        }
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    private abstract static class Request {
        /**
         * Returns whether the GATT operation was issued; false makes next() report REQUEST_FAILED
         * at once.
         */
        abstract boolean start(BluetoothGatt gatt);

        /**
         * Receives REQUEST_SUCCESS or REQUEST_FAILED and, for reads and MTU, the callback's value;
         * each implementation here posts to the main thread.
         */
        abstract void done(int code, Object value);
    }

    /**
     * One per connect call, acting as the callback for its own gatt. queue and current are guarded
     * by locking on queue; current is the request awaiting its callback, null when idle.
     */
    private class Connection extends BluetoothGattCallback {
        final String mac;
        BluetoothGatt gatt;
        BleConnectResponse connectResponse;
        BleConnectStatusListener statusListener;
        final LinkedList<Request> queue = new LinkedList<>();
        final Map<String, BleNotifyResponse> notifyResponses = new HashMap<>();
        Request current;

        Connection(String mac) {
            this.mac = mac;
        }

        /**
         * Returns null until services are discovered, or when gatt, either UUID, the service or
         * the characteristic is missing.
         */
        BluetoothGattCharacteristic find(UUID service, UUID character) {
            if (gatt == null || service == null || character == null) {
                return null;
            }
            BluetoothGattService s = gatt.getService(service);
            return s != null ? s.getCharacteristic(character) : null;
        }

        /**
         * Starts the request at once only when nothing is current and it is the only entry; e.g. a
         * read then a write issued back to back: the read starts here, and the write waits until
         * onCharacteristicRead calls finish, whose next() starts it.
         */
        void enqueue(Request request) {
            synchronized (queue) {
                queue.add(request);
                if (current != null || queue.size() > 1) {
                    return;
                }
            }
            // Called outside the lock, so start() and its GATT call run unlocked; enableNotify's
            // start may call next() itself.
            next();
        }

        void next() {
            Request request;
            synchronized (queue) {
                // An empty queue sets current to null, marking the connection idle for the next
                // enqueue.
                current = queue.poll();
                request = current;
            }
            if (request == null) {
                return;
            }
            // A failed start is reported and the following request tried straight away, so a run
            // of failing requests all fail before the method returns.
            if (gatt == null || !request.start(gatt)) {
                request.done(REQUEST_FAILED, null);
                next();
            }
        }

        private void failRequests() {
            LinkedList<Request> pending;
            synchronized (queue) {
                // Snapshots and empties the queue under the lock, then calls done outside it;
                // current comes first, then queued requests in order.
                pending = new LinkedList<>(queue);
                if (current != null) {
                    pending.addFirst(current);
                }
                current = null;
                queue.clear();
            }
            for (Request r : pending) {
                r.done(REQUEST_FAILED, null);
            }
        }

        /**
         * Whichever of the four completion callbacks arrives finishes the current request, which
         * holds because one request is started at a time; next() runs even if nothing was current.
         */
        void finish(int status, Object value) {
            Request request;
            synchronized (queue) {
                request = current;
            }
            if (request != null) {
                // e.g. status GATT_SUCCESS gives 0; any other status gives -1, with the value
                // still passed.
                request.done(status == BluetoothGatt.GATT_SUCCESS ? REQUEST_SUCCESS : REQUEST_FAILED, value);
            }
            next();
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            BluetoothLog.v("onConnectionStateChange " + mac + " status=" + status + " newState=" + newState);
            // Only a successful connect counts; the connect response keeps waiting for
            // onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                if (statusListener != null) {
                    post(() -> statusListener.onConnectStatusChanged(mac, STATUS_CONNECTED));
                }
                g.discoverServices();
            } else {
                synchronized (connections) {
                    // Removes the entry only if it is still this Connection, so a late callback
                    // from an older link cannot drop a newer connection to the same mac.
                    if (connections.get(mac) == this) {
                        connections.remove(mac);
                    }
                }
                // Any other state or status, including a later drop, closes the gatt and fails
                // everything pending.
                g.close();
                BleConnectResponse response = connectResponse;
                connectResponse = null;
                if (response != null) {
                    post(() -> response.onResponse(REQUEST_FAILED, null));
                }
                if (statusListener != null) {
                    post(() -> statusListener.onConnectStatusChanged(mac, STATUS_DISCONNECTED));
                }
                failRequests();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BleConnectResponse response = connectResponse;
            // Taken and cleared so only the first discovery answers connect; later discoveries,
            // and those after the response was already failed, stop here.
            connectResponse = null;
            if (response == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The profile is built on the callback thread before posting.
                BleGattProfile profile = new BleGattProfile(g.getServices());
                post(() -> response.onResponse(REQUEST_SUCCESS, profile));
            } else {
                post(() -> response.onResponse(REQUEST_FAILED, null));
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // The value is passed whatever the status, so a failed read may still carry bytes.
            finish(status, characteristic.getValue());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            finish(status, null);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            finish(status, null);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            // The mtu reaches requestMtu's response as the value.
            finish(status, mtu);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            UUID service = characteristic.getService().getUuid();
            UUID character = characteristic.getUuid();
            // Uses the same key format as enableNotify; changes on characteristics never enabled
            // through this client are dropped.
            BleNotifyResponse response = notifyResponses.get(service + "/" + character);
            // Value is taken on the callback thread before posting.
            byte[] value = characteristic.getValue();
            if (response != null) {
                post(() -> response.onNotify(service, character, value));
            }
        }
    }
}
