/*
 * Declares an open-helper that also reports a delegate, with nested database and query types. As
 * written, each operation runs throw null, which raises a NullPointerException, and getDelegate
 * returns null.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.IOException;

public final class d implements SupportSQLiteOpenHelper, DelegatingOpenHelper {

  @Override
  public String getDatabaseName() {
    throw null;
  }

  @Override
  public void setWriteAheadLoggingEnabled(boolean enabled) {
    throw null;
  }

  @Override
  public SupportSQLiteDatabase getWritableDatabase() {
    throw null;
  }

  @Override
  public SupportSQLiteDatabase getReadableDatabase() {
    throw null;
  }

  @Override
  public void close() {
    throw null;
  }

  @Override
  public SupportSQLiteOpenHelper getDelegate() {
        return null;
    }

    /**
     * Abstract database type whose only implemented member, close, throws a NullPointerException.
     */
    public abstract static class a implements SupportSQLiteDatabase {

    @Override
    public void close() throws IOException {
      throw null;
    }
  }

    /**
     * Its single method S0 throws a NullPointerException when called.
     */
    public static final class b implements androidx.sqlite.db.f {

    @Override
    public Object S0() {
      throw null;
    }
  }
}
