/*
 * Drives the keep-alive timer, calling tickKeepAlive every 200 ms until the connection is no
 * longer marked connected.
 */
package vn.lanvovia.net;

class HeartbeatTask implements Runnable {

    final Connection connection;

    HeartbeatTask(Connection connection) {
        this.connection = connection;
    }

    public void run() {
        while (connection.isConnected()) {
            try {
                connection.tickKeepAlive();
                Thread.sleep(200);
            } catch (Exception ex) {
            }
        }
    }
}
