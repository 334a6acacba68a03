/*
 * Stand-in for the game's own server, the one NetThread talks to on MonbusApp.SERVERPORT. It
 * listens on loopback only and answers each request line from what it holds in memory: the uid of
 * each Kakao id, the guest uids it gave out, and the e-mail accounts and their passwords. Lines
 * are UTF-8 text of |-separated fields, as NetThread writes and reads them. start(port) and
 * stop() are called by Phone and by tests. It needs no Android.
 */
package host;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameServer {
    private ServerSocket mServer = null;
    private Thread mAccept = null;
    private final List<Socket> mClients = new ArrayList<Socket>();

    private long mLastUid = 0;
    private final Map<String, Long> mKakaoUid = new HashMap<String, Long>();
    private final Set<Long> mGuestUid = new HashSet<Long>();
    private final Map<String, String> mAccount = new HashMap<String, String>();

    /**
     * Listens on loopback at this port and serves each connection on its own daemon thread.
     */
    public synchronized void start(int port) throws IOException
    {
        if (mServer != null)
        {
            return;
        }
        final ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        mServer = server;
        mAccept = new Thread("gameserver") {
            @Override
            public void run() {
                while (!server.isClosed())
                {
                    try
                    {
                        Serve(server, server.accept());
                    }
                    catch (IOException e)
                    {
                        // closed by stop()
                    }
                }
            }
        };
        mAccept.setDaemon(true);
        mAccept.start();
    }

    /**
     * Closes the listening socket and every connection, and waits at most a second for the
     * accepting thread to end.
     */
    public void stop()
    {
        Thread accept;
        synchronized (this)
        {
            if (mServer == null)
            {
                return;
            }
            try
            {
                mServer.close();
            }
            catch (IOException e)
            {
            }
            mServer = null;
            accept = mAccept;
            mAccept = null;
        }
        synchronized (mClients)
        {
            for (Socket client : mClients)
            {
                try
                {
                    client.close();
                }
                catch (IOException e)
                {
                }
            }
            mClients.clear();
        }
        try
        {
            accept.join(1000);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }

    private void Serve(ServerSocket server, final Socket client)
    {
        synchronized (mClients)
        {
            // stop() closes the listening socket before it closes the connections it holds
            if (server.isClosed())
            {
                try
                {
                    client.close();
                }
                catch (IOException e)
                {
                }
                return;
            }
            mClients.add(client);
        }
        Thread t = new Thread("gameserver-client") {
            @Override
            public void run() {
                try
                {
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
                    Writer out = new BufferedWriter(new OutputStreamWriter(client.getOutputStream(), "UTF-8"));
                    String line;
                    while ((line = in.readLine()) != null)
                    {
                        String reply = Answer(line);
                        if (reply != null)
                        {
                            out.write(reply + "\n");
                            out.flush();
                        }
                    }
                }
                catch (IOException e)
                {
                    // the client or stop() closed the connection
                }
                try
                {
                    client.close();
                }
                catch (IOException e)
                {
                }
                synchronized (mClients)
                {
                    mClients.remove(client);
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    /**
     * The reply line to one request, or null when the request gets none (C2DM, the push token,
     * and malformed lines). Every request carries the client's version as its second and third
     * fields; no version is refused.
     */
    synchronized String Answer(String line)
    {
        String[] f = line.split("\\|", -1);
        try
        {
            if (f[0].equals("CHKREG"))
            {
                // CHKREG|mv1|mv2|kakaoId|nickname|countryIso
                Long uid = mKakaoUid.get(f[3]);
                if (uid != null)
                {
                    return "CHKREG|0|" + uid;
                }
                uid = ++mLastUid;
                mKakaoUid.put(f[3], uid);
                return "CHKREG|1|" + uid;
            }
            else if (f[0].equals("IMSI"))
            {
                // IMSI|mv1|mv2|type|uid|countryIso
                long uid = Long.parseLong(f[4]);
                if (f[3].equals("1"))
                {
                    uid = ++mLastUid;
                    mGuestUid.add(uid);
                    return "IMSIREG|1|" + uid;
                }
                // A guest uid it gave out is a known account; any other is taken as new.
                return "LOGIN|" + (mGuestUid.add(uid) ? 2 : 1);
            }
            else if (f[0].equals("LOGIN"))
            {
                // LOGIN|mv1|mv2|id|pass: 1 known, 2 new (now held), 0 wrong password
                String pass = mAccount.get(f[3]);
                if (pass == null)
                {
                    mAccount.put(f[3], f[4]);
                    return "LOGIN|2";
                }
                return "LOGIN|" + (pass.equals(f[4]) ? 1 : 0);
            }
        }
        catch (RuntimeException e)
        {
            // a malformed line gets no reply
        }
        return null;
    }
}
