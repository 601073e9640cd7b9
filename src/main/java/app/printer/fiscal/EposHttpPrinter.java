/*
 * Drives a receipt printer over HTTP by queuing ePOS print commands in memory and posting them as
 * one SOAP request. connect starts a fresh command list, and the print, cut, QR and drawer-kick
 * methods append to it. flush wraps the list in an EposPrint, sends it through sendRequest and
 * turns a non-success reply into a PrinterException. openDrawer sends a one-command job of its own
 * at once. connect must run before any method that appends, since the list is only created there,
 * and lastRequest and lastResponse keep the latest XML exchanged so failures can be reported with
 * it.
 */
package app.printer.fiscal;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import epos.print.Cut;
import epos.print.EposPrint;
import epos.print.Pulse;
import epos.print.Symbol;
import epos.print.PrintResponse;
import epos.print.TextCommand;
import epos.print.SoapBody;
import epos.print.SoapEnvelope;

import model.PrinterModel;
import app.bill.totals.CrashReporter;
import app.printing2.ContextHolder;
import app.printing2.PrinterBase;
import app.printing2.PrinterException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;

import org.apache.commons.io.IOUtils;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public final class EposHttpPrinter extends PrinterBase
{
    public final String host;

    /**
     * Pending commands for the current job; created by connect and not cleared by flush, so the
     * next job needs a new connect or its flush resends earlier commands too.
     */
    public LinkedList commands;
    /**
     * Serialized XML of the last request; written only when the printer_log tag is loggable at
     * WARN, otherwise it keeps its earlier value, null if never set.
     */
    public String lastRequest;
    /**
     * Raw body of the last reply, stored before parsing so it is kept even when the XML cannot be
     * read.
     */
    public String lastResponse;

    public EposHttpPrinter(Context context, String host, PrinterModel droid, ContextHolder current, CrashReporter crashReporter) {
        super(droid, context, current, crashReporter);
        this.host = host;
    }

    /**
     * Fixed at 42 columns here and 35 in getLineWidth, whatever the printer model.
     */
    public final int getNormalWidth()
    {
        return 42;
    }

    @Override
    public final int getLineWidth() {
        return 35;
    }

    public final int getCharSpacing()
    {
        return 0;
    }

    @Override
    public final boolean supportsImages()
    {
        return false;
    }

    @Override
    public final void connect() throws PrinterException
    {
        // Replaces any earlier list, dropping commands that were queued but never flushed.
        commands = new LinkedList();
    }

    @Override
    public final void cutPaper(boolean image)
    {
        commands.add(new Cut());
    }

    public final void addDrawerKick() throws PrinterException
    {
        Pulse pulse = new Pulse();
        commands.add(pulse);
    }

    @Override
    public final void openDrawer() throws PrinterException
    {
        Pulse pulse = new Pulse();
        // This local list shadows the field, so the pending job is neither sent nor changed by the
        // drawer kick.
        LinkedList commands = new LinkedList();
        commands.add(pulse);
        EposPrint print = new EposPrint();
        print.setList(commands);
        PrintResponse response = sendRequest(print);
        if(!response.isSuccess())
        {
            // The failure event carries the last request and response XML; code 8 is also what
            // sendRequest raises for a reply holding no PrintResponse.
            Bundle extras = new Bundle();
            extras.putString("PrinterRequest", lastRequest);
            extras.putString("PrinterResponse", lastResponse);
            exceptionTracker.logEvent("EPOSIPrinter", "print_fail_command", extras);
            throw new PrinterException(8);
        }
    }

    @Override
    public final void printText(String text) throws PrinterException
    {
        TextCommand cmd = new TextCommand();
        // fontHeight 6 doubles the height, while 5 and any other value give normal height;
        // fontWidth below follows the same rule.
        switch(fontHeight)
        {
        case 5:
        default:
            cmd.setHeight(Integer.valueOf(1));
            break;

        case 6:
            cmd.setHeight(Integer.valueOf(2));
            break;
        }
        switch(fontWidth)
        {
        case 5:
        default:
            cmd.setWidth(Integer.valueOf(1));
            break;

        case 6:
            cmd.setWidth(Integer.valueOf(2));
            break;
        }
        // Alignment codes 7, 8 and 9 map to center, left and right; any other value leaves align
        // unset.
        switch(alignment)
        {
        case 7:
            cmd.setAlign("center");
            break;

        case 8:
            cmd.setAlign("left");
            break;

        case 9:
            cmd.setAlign("right");
            break;
        }
        // Styles apply in list order and both 1 and 3 clear emphasis, underline and reverse, so
        // later entries override earlier ones: [0, 3] ends with em 0, while [3, 0] ends with em 1.
        // Attributes no entry touches stay unset.
        for(Iterator iterator = styles.iterator(); iterator.hasNext();)
        {
            int s = ((Integer)iterator.next()).intValue();
            switch(s)
            {
            case 0:
                cmd.setEm("1");
                break;

            case 3:
                cmd.setEm("0");
                cmd.setUl("0");
                cmd.setReverse("0");
                break;

            case 1:
                cmd.setEm("0");
                cmd.setUl("0");
                cmd.setReverse("0");
                break;

            case 2:
                cmd.setUl("1");
                break;

            case 4:
                cmd.setReverse("1");
                break;
            }
        }

        cmd.setValue(text);
        commands.add(cmd);
    }

    @Override
    public final void printBitmap(Bitmap bitmap) throws PrinterException
    {
    }

    @Override
    public final void printQrCode(String id) throws PrinterException
    {
        // Centered QR code at module width five and error-correction level M; a line feed and a
        // cut are queued after every code.
        Symbol symbol = new Symbol();
        symbol.setTypeQrcode();
        symbol.setWidthFive();
        symbol.setLevelM();
        symbol.setAlignCenter();
        symbol.setValue(id);
        commands.add(symbol);
        TextCommand cmd = new TextCommand();
        cmd.setValue("\n");
        commands.add(cmd);
        commands.add(new Cut());
    }

    @Override
    public final void flush() throws PrinterException
    {
        // Sends the whole queued list and leaves it in place on success and on failure alike.
        EposPrint print = new EposPrint();
        print.setList(commands);
        PrintResponse response = sendRequest(print);
        if(!response.isSuccess())
        {
            Bundle extras = new Bundle();
            extras.putString("PrinterRequest", lastRequest);
            extras.putString("PrinterResponse", lastResponse);
            exceptionTracker.logEvent("EPOSIPrinter", "print_fail_command", extras);
            throw new PrinterException(8);
        }
    }

    @Override
    public final void disconnect()
    {
    }

    // Posts the commands as a SOAP envelope to the printer's ePOS web service and reads its reply.
    public final PrintResponse sendRequest(EposPrint printRequest) throws PrinterException
    {
        Serializer serializer = new Persister();
        SoapEnvelope env = new SoapEnvelope();
        SoapBody body = new SoapBody();
        body.setData(printRequest);
        env.setBody(body);
        // The envelope is serialized here only to record it, and any error doing so is ignored so
        // it cannot stop the print; it is serialized again onto the connection below.
        if(Log.isLoggable("printer_log", Log.WARN))
            try
            {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                serializer.write(env, os);
                os.flush();
                String msgRequest = new String(os.toByteArray());
                os.close();
                lastRequest = msgRequest;
            }
            catch(Exception exception) { }
        HttpURLConnection connection = null;
        try
        {
            // Failures building the URL, opening the connection, writing the body or reading and
            // parsing the reply all become code 7, while a reply that parses but carries no
            // PrintResponse becomes code 8.
            try
            {
                String url = "http://" + host + "/cgi-bin/epos/service.cgi?devid=local_printer";
                URL printServiceUrl = new URL(url);
                connection = (HttpURLConnection)printServiceUrl.openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type","text/xml; charset=utf-8");
                // 0x1d4c0 is 120000 ms, so the reply may take two minutes against 15000 ms allowed
                // to connect.
                connection.setReadTimeout(0x1d4c0);
                connection.setConnectTimeout(15000);
            }
            catch(IOException ex)
            {
                throw new PrinterException(7);
            }
            try
            {
                OutputStream out = connection.getOutputStream();
                serializer.write(env, out);
                out.flush();
            }
            catch(IOException ex)
            {
                throw new PrinterException(7);
            }
            catch(Exception errEx)
            {
                throw new PrinterException(7);
            }
            SoapEnvelope result;
            try
            {
                // getInputStream throws for an HTTP error status, which lands in the IOException
                // branch as code 7.
                String msgResponse = IOUtils.toString(connection.getInputStream());
                lastResponse = msgResponse;
                result = serializer.read(SoapEnvelope.class, msgResponse);
            }
            catch(IOException ex)
            {
                throw new PrinterException(7);
            }
            catch(Exception errEx)
            {
                throw new PrinterException(7);
            }
            // A reply whose body holds some other element, or none, counts as a printer failure
            // rather than a transport one.
            if(result.getBody().getData() == null || !(result.getBody().getData() instanceof PrintResponse))
            {
                throw new PrinterException(8);
            }
            PrintResponse response = (PrintResponse)result.getBody().getData();
            return response;
        }
        finally
        {
            // Runs on every exit, including the PrinterExceptions thrown above; connection stays
            // null only when the URL or openConnection failed.
            if(connection != null)
                connection.disconnect();
        }
    }
}
