/*
 * Keeps one TCP connection to the game server and turns each reply line into public fields and a
 * handler message code. A caller runs ConnectServer, then start(), sets a Handler with SetHandle
 * and sends; if run() starts before a successful connect, mbRun is false and the loop ends at
 * once. The reader stores the fields before it posts 20, 10 or 2, and the handler reads them back
 * from this object. Writes go through one single-thread executor, so lines leave in the order the
 * Send methods were called. CloseSocket or the end of the stream stops both the reader and the
 * writer.
 */
package com.swing.cbraceforkakao;

import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Socket thread of the game's own server. ConnectServer opens the connection, run() reads the
 * replies, and the Send methods hand their request to a single writer thread, so no caller thread
 * waits on the network.
 *
 * Each message is one UTF-8 text line of |-separated fields, led by its type:
 * CHKREG, IMSI, LOGIN and C2DM go out with the version mv1 and mv2 next to the type, and the
 * server answers CHKREG|flag|uid, IMSIREG|flag|uid or LOGIN|feedback. The score fields are
 * HighscoresScreen's, which nothing starts; nothing asks the server for scores.
 */
public class NetThread extends Thread {
    private static final String TAG = "netthread";
    /**
     * The server is reached within this many milliseconds, or ConnectServer fails.
     */
    private static final int CONNECTTIMEOUT = 5000;

    /**
     * Null until ConnectServer succeeds, and null again after CloseSocket or a lost connection.
     */
    public Socket s = null;
    /**
     * Message code of the reply being read (20, 10 or 2), 0 while waiting for the next line.
     */
    public int mCurPackType = 0;
    /**
     * Sent after the type in every request; they stay 0 unless a caller sets them.
     */
    public int mv1 = 0;
    public int mv2 = 0;

    /**
     * Filled by the CHKREG and IMSIREG replies, and read by the handler when message 20 or 10
     * arrives.
     */
    public int mRegisterFlag;
    public int mLoginFeedback;
    public long mMyUid;

    /**
     * The reader thread sets this to 1 and nothing here clears it, so a caller waiting on it has
     * to reset it.
     */
    public volatile int mbReceiveRegister = 0;
    public volatile int mbReceiveMyScore = 0;
    public volatile int mbReceiveAllScore = 0;

    public String mMyName;
    public String mMyCrcode;
    public String mMyScoreDate;
    public int mMyRank;
    public int mMyLevel;
    public int mMyScore;

    public int mBbsCnt = 0;
    public String[] mRecvName;
    public String[] mcrcode;
    public String[] mScoreDate;
    public int[] mrank;
    public int[] mlevel;
    public int[] mscore;

    /**
     * Set from the main thread and read by the reader thread, so it is volatile.
     */
    private volatile Handler mHandler = null;
    private volatile MonbusApp mApp = null;
    /**
     * CloseSocket clears it from another thread, which run() checks before every read and after
     * the loop.
     */
    private volatile boolean mbRun = false;
    private BufferedReader mReader = null;
    private Writer mWriter = null;
    private ExecutorService mSender = null;

    /**
     * Does not connect. Every caller passes 1 and nothing reads it.
     */
    public NetThread(int type)
    {
        super("netthread");
    }

    /**
     * Connects s to the host in R.string.server_host at this port. Returns 1 on success and 0
     * otherwise.
     */
    public int ConnectServer(int port)
    {
        // An unconnected socket is made first, so a failed connect can still close it.
        Socket sock = new Socket();
        try
        {
            String host = MonbusApp.getContext().getString(R.string.server_host);
            sock.connect(new InetSocketAddress(host, port), CONNECTTIMEOUT);
            // The reader and writer both use UTF-8, matching the line format.
            mReader = new BufferedReader(new InputStreamReader(sock.getInputStream(), "UTF-8"));
            mWriter = new BufferedWriter(new OutputStreamWriter(sock.getOutputStream(), "UTF-8"));
            mSender = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    // A daemon thread does not keep the JVM running once the other threads end.
                    Thread t = new Thread(r, "netsend");
                    t.setDaemon(true);
                    return t;
                }
            });
            // mbRun is set before s, so once s is non-null the reader loop can run.
            mbRun = true;
            s = sock;
            return 1;
        }
        catch (Exception e)
        {
            Log.v(TAG, "error message " + e.getMessage());
            try
            {
                sock.close();
            }
            catch (IOException e2)
            {
            }
            return 0;
        }
    }

    /**
     * Safe without a connection. Ends the reader loop and leaves s null.
     */
    public void CloseSocket()
    {
        // mbRun is cleared first, so when the closed socket ends run() the loss is not reported as
        // a lost connection.
        mbRun = false;
        if (mSender != null)
        {
            // shutdown refuses new lines; a SendLine after it throws RejectedExecutionException,
            // which SendLine catches and logs.
            mSender.shutdown();
        }
        Socket sock = s;
        // s is cleared before the close, so a second call finds null and closes nothing; closing
        // the socket also ends a blocked readLine with an exception.
        s = null;
        if (sock != null)
        {
            try
            {
                sock.close();
            }
            catch (IOException e)
            {
                Log.v(TAG, "error message " + e.getMessage());
            }
        }
    }

    public void SetHandle(Handler handler)
    {
        mHandler = handler;
    }

    public void SetAppliction(MonbusApp app)
    {
        mApp = app;
    }

    /**
     * Answered by message 20 with mRegisterFlag and mMyUid.
     */
    public void SendCheckRegister(String id, String name, String countrycode)
    {
        SendLine("CHKREG|" + mv1 + "|" + mv2 + "|" + Field(id) + "|" + Field(name) + "|" + Field(countrycode));
    }

    /**
     * Answered by message 2 with mLoginFeedback.
     */
    public void SendLoginData(String id, String pass)
    {
        SendLine("LOGIN|" + mv1 + "|" + mv2 + "|" + Field(id) + "|" + Field(pass));
    }

    /**
     * Type 1 registers a guest and is answered by message 10 with mRegisterFlag and mMyUid. Type 2
     * logs the guest uid in and is answered by message 2 with mLoginFeedback.
     */
    public void SendImsiLoginData(byte type, long uid, String countrycode)
    {
        SendLine("IMSI|" + mv1 + "|" + mv2 + "|" + type + "|" + uid + "|" + Field(countrycode));
    }

    /**
     * Not answered.
     */
    public void SendC2DMData(String id, String token)
    {
        SendLine("C2DM|" + mv1 + "|" + mv2 + "|" + Field(id) + "|" + Field(token));
    }

    /**
     * The line is built on the caller's thread, so it carries the version as it is now, and is
     * written on the writer thread.
     */
    private void SendLine(final String line)
    {
        // mSender is null only before the first connect; after CloseSocket it is shut down but not
        // null, and the execute call below fails instead.
        if (mSender == null)
        {
            Log.v(TAG, "not connected");
            return;
        }
        try
        {
            mSender.execute(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        // The line break ends the line the server reads, and flush sends it at
                        // once.
                        mWriter.write(line + "\n");
                        mWriter.flush();
                    }
                    catch (IOException e)
                    {
                        Log.v(TAG, "error message " + e.getMessage());
                    }
                }
            });
        }
        catch (Exception e)
        {
            Log.v(TAG, "error message " + e.getMessage());
        }
    }

    /**
     * A field may not hold the separator or a line break, so those become spaces.
     */
    private static String Field(String text)
    {
        // For example "a|b\nc" becomes "a b c", and null becomes an empty field.
        return text == null ? "" : text.replace('|', ' ').replace('\r', ' ').replace('\n', ' ');
    }

    /**
     * Reads reply lines until CloseSocket or the end of the connection. The fields are stored
     * before the message is posted, because the handlers read them when it arrives.
     */
    @Override
    public void run()
    {
        try
        {
            String line;
            // readLine returns null when the server closes the stream, which ends the loop.
            while (mbRun && (line = mReader.readLine()) != null)
            {
                try
                {
                    // The limit -1 keeps trailing empty fields: "LOGIN|2" gives ["LOGIN", "2"],
                    // and "CHKREG|1|" gives an empty third field, which makes parseLong throw.
                    String[] f = line.split("\\|", -1);
                    if (f[0].equals("CHKREG") || f[0].equals("IMSIREG"))
                    {
                        mCurPackType = f[0].equals("CHKREG") ? 20 : 10;
                        mRegisterFlag = Integer.parseInt(f[1]);
                        mMyUid = Long.parseLong(f[2]);
                        // A uid of 0 or less is kept in mMyUid but not given to the app.
                        if (mApp != null && mMyUid > 0)
                        {
                            mApp.SetMyUid(mMyUid);
                        }
                        mbReceiveRegister = 1;
                    }
                    else if (f[0].equals("LOGIN"))
                    {
                        mCurPackType = 2;
                        mLoginFeedback = Integer.parseInt(f[1]);
                    }
                    else
                    {
                        Log.v(TAG, "unknown reply " + f[0]);
                    }

                    // The handler is read once, so a SetHandle in between cannot change it between
                    // the check and the send.
                    Handler handler = mHandler;
                    // An unknown reply leaves the type at 0, so no message is posted for it.
                    if (mCurPackType > 0 && handler != null)
                    {
                        handler.sendEmptyMessage(mCurPackType);
                    }
                }
                catch (RuntimeException e)
                {
                    // A reply with too few fields or a number that does not parse, such as a bare
                    // "LOGIN", is skipped and the loop reads on.
                    Log.v(TAG, "bad reply " + line);
                }
                // Reset after every line, bad ones included, so a code is never posted twice.
                mCurPackType = 0;
            }
        }
        catch (IOException e)
        {
            Log.v(TAG, "error message " + e.getMessage());
        }
        // mbRun still true means the stream ended without CloseSocket, so the socket is closed
        // here.
        if (mbRun)
        {
            Log.v(TAG, "connection lost");
            CloseSocket();
        }
    }
}
