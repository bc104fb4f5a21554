// Part of the back-end stand-in (stubs/server): the app's server is not available, so this small
// server answers its Retrofit calls from seed data kept in memory.
package com.ixnedor.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The trips' websocket relay on 127.0.0.1 (the JDK's HTTP server cannot upgrade to websockets):
 * the RFC 6455 handshake and unfragmented frames, by hand. A client sends text frames
 * "COMMAND:" + JSON, as the app's WebSocket* beans:
 * <ul>
 * <li>"login:" {MemberID, Token}: answered "s_login:" {Code, Message} (Code 0 when the token is the
 * member's); an earlier connection of the same member gets "s_kick:" {Code 0, "在别处登录"}.</li>
 * <li>"tripmove:" {TripID, ToMemberID, Longitude, Latitude}: when sender and ToMemberID are both
 * members of the trip (poster or driver) and the trip is under way, ToMemberID's connection gets
 * "s_tripmove_receive:" {code 0, Data: the move}; the sender gets "s_tripmove:" {Code, Message}.</li>
 * </ul>
 * Binary frames (the app sends an empty one after each text) are ignored.
 */
public class TripRelay {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final StubServer server;
    private final ServerSocket socket;
    /** The signed-in connection of each member id. */
    private final Map<String, Connection> members = new ConcurrentHashMap<>();

    private TripRelay(StubServer server) throws IOException {
        this.server = server;
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    static TripRelay start(StubServer server) throws IOException {
        TripRelay relay = new TripRelay(server);
        Thread accept = new Thread(relay::accept, "trip-relay");
        accept.setDaemon(true);
        accept.start();
        return relay;
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        for (Connection connection : members.values()) {
            connection.close();
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Connection connection = new Connection(socket.accept());
                Thread thread = new Thread(connection::run, "trip-relay-connection");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Handles one text message of a connection. */
    private void receive(Connection from, String text) {
        int colon = text.indexOf(':');
        String command = colon < 0 ? text : text.substring(0, colon);
        JsonObject body;
        try {
            body = JsonParser.parseString(text.substring(colon + 1)).getAsJsonObject();
        } catch (RuntimeException e) {
            from.send("s_error:" + answer("Code", 1, "消息格式错误"));
            return;
        }
        if ("login".equals(command)) {
            String id = StubServer.str(body, "MemberID");
            JsonObject user;
            synchronized (server) {
                user = server.findUser(StubServer.num(body, "MemberID"));
            }
            if (user == null || !StubServer.str(user, "Token").equals(StubServer.str(body, "Token"))) {
                from.send("s_login:" + answer("Code", 1, "登录失败"));
                return;
            }
            from.memberId = id;
            Connection old = members.put(id, from);
            if (old != null && old != from) {
                old.memberId = null;
                old.send("s_kick:" + answer("Code", 0, "在别处登录"));
            }
            from.send("s_login:" + answer("Code", 0, "登录成功"));
        } else if ("tripmove".equals(command)) {
            String to = StubServer.str(body, "ToMemberID");
            String refusal = null;
            synchronized (server) {
                JsonObject trip = TripApi.findTrip(server, StubServer.str(body, "TripID"));
                String state = trip == null ? "" : StubServer.str(trip, "mi_state");
                if (from.memberId == null) {
                    refusal = "请先登录";
                } else if (trip == null || !TripApi.isMember(trip, from.memberId) || !TripApi.isMember(trip, to)
                        || from.memberId.equals(to)) {
                    refusal = "不是该行程的成员";
                } else if ("1".equals(state) || "20".equals(state) || "-2".equals(state)) {
                    refusal = "行程未在进行中";
                }
            }
            Connection target = members.get(to);
            if (refusal == null && target != null) {
                JsonObject received = answer("code", 0, "");
                received.add("Data", body);
                target.send("s_tripmove_receive:" + received);
            }
            from.send("s_tripmove:" + answer("Code", refusal == null ? 0 : 1, refusal == null ? "成功" : refusal));
        } else {
            from.send("s_error:" + answer("Code", 1, "未知的命令: " + command));
        }
    }

    private static JsonObject answer(String codeName, int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty(codeName, code);
        answer.addProperty("Message", message);
        answer.addProperty("MsgNo", 0);
        return answer;
    }

    /** One client: the handshake, then its frames until it closes. */
    private class Connection {
        private final Socket client;
        private OutputStream out;
        volatile String memberId;

        Connection(Socket client) {
            this.client = client;
        }

        void run() {
            try {
                InputStream in = client.getInputStream();
                out = client.getOutputStream();
                String key = null;
                for (String line : readHeaders(in).split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("sec-websocket-key:")) {
                        key = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                if (key == null) {
                    write(("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    close();
                    return;
                }
                String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                        .digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
                write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                        + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                DataInputStream frames = new DataInputStream(in);
                while (true) {
                    int first = frames.readUnsignedByte();
                    int second = frames.readUnsignedByte();
                    long length = second & 0x7f;
                    if (length == 126) {
                        length = frames.readUnsignedShort();
                    } else if (length == 127) {
                        length = frames.readLong();
                    }
                    byte[] mask = new byte[4];
                    if ((second & 0x80) != 0) {
                        frames.readFully(mask);
                    }
                    byte[] payload = new byte[(int) length];
                    frames.readFully(payload);
                    for (int i = 0; i < payload.length; i++) {
                        payload[i] ^= mask[i % 4];
                    }
                    int opcode = first & 0x0f;
                    if (opcode == 1) {
                        receive(this, new String(payload, StandardCharsets.UTF_8));
                    } else if (opcode == 8) {
                        frame(8, payload);
                        break;
                    } else if (opcode == 9) {
                        frame(10, payload);
                    }
                }
            } catch (IOException | NoSuchAlgorithmException e) {
                // the client went away
            } finally {
                if (memberId != null) {
                    members.remove(memberId, this);
                }
                close();
            }
        }

        void send(String text) {
            try {
                frame(1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                close();
            }
        }

        private void frame(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x80 | opcode);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else {
                frame.write(126);
                frame.write(payload.length >> 8);
                frame.write(payload.length & 0xff);
            }
            frame.write(payload);
            write(frame.toByteArray());
        }

        private synchronized void write(byte[] bytes) throws IOException {
            out.write(bytes);
            out.flush();
        }

        void close() {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }

        private String readHeaders(InputStream in) throws IOException {
            ByteArrayOutputStream headers = new ByteArrayOutputStream();
            int matched = 0;
            while (matched < 4) {
                int b = in.read();
                if (b < 0) {
                    throw new IOException("closed during the handshake");
                }
                headers.write(b);
                matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
            }
            return headers.toString("ISO-8859-1");
        }
    }
}
