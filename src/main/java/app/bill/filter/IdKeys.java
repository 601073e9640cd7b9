/*
 * Declares one string key constant, id, with no other members.
 */
package app.bill.filter;

public interface IdKeys {
   String ID = "id";
}
