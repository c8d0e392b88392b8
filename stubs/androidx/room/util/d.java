// Stands in for androidx.room.util.d: a Room schema-check helper (internal to the served room-runtime, no public
// counterpart) under its shrunk name, as far as the program's files name it: a value whose text form is put into
// messages.
package androidx.room.util;

public class d {
}
