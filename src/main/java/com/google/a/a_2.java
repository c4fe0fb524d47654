/*
 * Converts java.util.Date, java.sql.Date and Timestamp values to and from strings for the c writer
 * and the com.google.a.d.a_2 reader. Writing formats with b_3. Reading tries c, then b_3, then a
 * third parser, and rebuilds the result as the requested Date type. Both formats share one lock on
 * c because DateFormat instances are not thread-safe.
 */
package com.google.a;

import com.google.a.d.b;
import com.google.a.d.c;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class a_2 extends v
{
    private final Class<? extends Date> a;
    private final DateFormat b_3;
    private final DateFormat c;

    @Override
    public void a(c out, Object value) throws IOException
    {
        a(out, (Date) value);
    }

    @Override
    public Object b(com.google.a.d.a_2 in)
    {
        return a(in);
    }

    /**
     * Builds a US-locale and a default-locale SimpleDateFormat from the same pattern.
     */
    a_2(Class<? extends Date> dateType, String datePattern)
    {
        this(dateType, new SimpleDateFormat(datePattern, Locale.US), new SimpleDateFormat(datePattern));
    }

    public a_2(Class<? extends Date> dateType, int dateStyle, int timeStyle)
    {
        this(dateType, DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US),
                DateFormat.getDateTimeInstance(dateStyle, timeStyle));
    }

    a_2(Class<? extends Date> dateType, DateFormat timeFormat, DateFormat fallbackFormat)
    {
        // Only these three types are accepted, which keeps the final else in the reader
        // unreachable.
        if (dateType != Date.class && dateType != java.sql.Date.class && dateType != Timestamp.class)
        {
            throw new IllegalArgumentException(
                    "Date type must be one of " + Date.class + ", " + Timestamp.class + ", or " + java.sql.Date.class
                            + " but was " + dateType);
        }
        this.a = dateType;
        this.b_3 = timeFormat;
        this.c = fallbackFormat;
    }

    public void a(final c out, final Date value) throws IOException
    {
        if (value == null)
        {
            // A null value goes through out.f() instead of being formatted.
            out.f();
        } else
        {
            // Locks on c even though b_3 does the formatting, so every format and parse on this
            // adapter is serialised through one monitor.
            synchronized (c)
            {
                String dateFormatAsString = b_3.format(value);
                out.b(dateFormatAsString);
            }
        }
    }

    public Date a(com.google.a.d.a_2 in)
    {
        // A NULL token is passed over with in.j() and read as null instead of being parsed.
        if (in.f() == b.NULL)
        {
            in.j();
            return null;
        }
        Date date = a(in.h());
        if (a == Date.class)
        {
            return date;
        } else if (a == Timestamp.class)
        {
            // Only the millisecond value carries over, so a parsed time of 1000 ms becomes a
            // Timestamp of 1000 ms.
            return new Timestamp(date.getTime());
        } else if (a == java.sql.Date.class)
        {
            return new java.sql.Date(date.getTime());
        } else
        {
            throw new AssertionError();
        }
    }

    /**
     * Each failed parse falls through to the next; only when the third parser also fails is t
     * thrown, carrying the input text and the ParseException.
     */
    private Date a(String value)
    {
        synchronized (c)
        {
            try
            {
                // default-locale format first, then the US-locale one
                return c.parse(value);
            } catch (ParseException ignored)
            {
            }
            try
            {
                return b_3.parse(value);
            } catch (ParseException ignored)
            {
            }
            try
            {
                // keeps the ParseException catch valid for the parser call below
                if (false)
                {
                    throw (ParseException) null;
                }
                return com.google.a.b.a.a.a_2.a(value, new ParsePosition(0));
            } catch (ParseException e)
            {
                throw new t(value, e);
            }
        }
    }

    public String toString()
    {
        // Names the class of c, for example DefaultDateTypeAdapter(SimpleDateFormat).
        return "DefaultDateTypeAdapter(" + c.getClass().getSimpleName() + ")";
    }
}
