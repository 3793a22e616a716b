// Part of the stand-in for ObjectBox (objectbox-java): the transaction a cursor writes in. The store
// runs one write transaction at a time (BoxStore.inTx), so this carries nothing of its own.
package io.objectbox;

public class Transaction {
    Transaction() {
    }
}
