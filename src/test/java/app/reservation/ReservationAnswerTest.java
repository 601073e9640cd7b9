/*
 * Exercises the reservation answer, question and table classes on the schema ReservationMigration
 * creates in an in-memory database. Each test starts with two questions, q1 at clock 3 and q2 at
 * clock 7, inserted as raw SQL. It also starts with three answers written through
 * ReservationAnswerWriter: r1 answers both questions and r2 answers q1.
 * ReservationAnswerRepository fills each answer's question from the question repository when one
 * is assigned, and otherwise leaves only the question's id. The updater and writer classes get
 * their DAO fields set by hand.
 */
package app.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;

import app.db.ReservationAnswerReader;
import app.db.ReservationAnswerWriter;
import app.db.ReservationQuestionSqlite;
import app.db.ReservationQuestionSqliteManager;
import app.db.ReservationTableReader;
import app.db.migration.ReservationMigration;
import app.selection.FieldSelection;

import com.torvifen.cassanova.bl.reservation.entity.ReservationAnswer;
import com.torvifen.cassanova.bl.reservation.entity.ReservationQuestion;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationAnswerFilterImpl;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationAnswerImpl;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationQuestionFilterImpl;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationQuestionImpl;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationTableFilterImpl;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationTableImpl;
import com.torvifen.cassanova.dal.reservation.entity.impl.DAOReservationAnswerImpl;
import com.torvifen.cassanova.dal.reservation.entity.impl.DAOReservationTableImpl;

import criteria.QueryCriteria;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import paging.PagedResult;

/** A reservation's answers (with their questions), its questions and its tables, on ReservationMigration's schema. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReservationAnswerTest {

    /**
     * Rebuilt before each test and closed after it.
     */
    private SQLiteDatabase db;

    @Before
    public void createSchema() throws Exception {
        db = SQLiteDatabase.create(null);
        // The two order tables exist, with just an id each, before the migration is run on this
        // database.
        db.execSQL("CREATE TABLE table_order(id TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE table_order_summary(id TEXT PRIMARY KEY)");
        ReservationMigration.migrate(db);
        // The question type enum names no constant, so questions come in as the sync stores them.
        question("q1", "Allergies?", 3L);
        question("q2", "High chair?", 7L);
        // Answers go through the writer rather than raw SQL, so they are stored the way that class
        // stores them.
        ReservationAnswerWriter answers = new ReservationAnswerWriter(db);
        // a1 and a2 belong to r1 and a3 to r2; q1 is answered by a1 and a3.
        answers.insert(answer("a1", "r1", "q1", "Nuts"));
        answers.insert(answer("a2", "r1", "q2", "Yes"));
        answers.insert(answer("a3", "r2", "q1", "None"));
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Writes a question with the stored type name TEXT, order 1, live set and the given clock,
     * passing the values as bound arguments.
     */
    private void question(String id, String text, long clock) {
        db.execSQL("INSERT INTO reservation_question(id,reservationQuestion,reservationQuestionType,questionOrder,live,clock,lastUpdate)"
                + " VALUES(?,?,'TEXT',1,1,?,1700000000)", new Object[] {id, text, clock});
    }

    /**
     * Builds an answer DAO with only its ids and response set.
     */
    private static DAOReservationAnswerImpl answer(String id, String idReservation, String idQuestion, String response) {
        DAOReservationAnswerImpl a = new DAOReservationAnswerImpl();
        a.id = id;
        a.idReservation = idReservation;
        a.idReservationQuestion = idQuestion;
        a.response = response;
        return a;
    }

    /**
     * Marks each named field as selected; the tests add nested selections afterwards with put.
     */
    private static FieldSelection fields(String... names) {
        FieldSelection f = new FieldSelection();
        for (String n : names) {
            f.put(n, Boolean.TRUE);
        }
        return f;
    }

    /**
     * Without the questionService assignment, the repository still finds answers, but their
     * questions come back as stubs, as the second test shows.
     */
    private ReservationAnswerRepository answerRepository() {
        ReservationAnswerRepository repository = new ReservationAnswerRepository(new ReservationAnswerReader(db));
        repository.questionService = new ReservationQuestionRepository(new ReservationQuestionSqlite(db));
        return repository;
    }

    @Test
    public void answersOfAReservationCarryTheirQuestions() throws Exception {
        FieldSelection fields = fields("id", "idReservation", "response");
        // A nested FieldSelection under reservationQuestion chooses which fields of the related
        // question are loaded, here its id and text.
        fields.put("reservationQuestion", fields("id", "reservationQuestion"));
        ReservationAnswerFilterImpl filter = new ReservationAnswerFilterImpl();
        filter.setIdReservation(new String[] {"r1"});

        PagedResult<ReservationAnswer> result = answerRepository().search(fields, filter);

        // Only r1's two answers match.
        assertEquals(Integer.valueOf(2), result.totalCount);
        // The checks rely on results coming back in insertion order, with a1 before a2.
        ReservationAnswer first = result.records.get(0);
        assertEquals("Nuts", first.getResponse());
        assertEquals("Allergies?", first.getReservationQuestion().getReservationQuestion());
        // Each answer gets its own question, so a2 carries q2's text.
        assertEquals("High chair?", result.records.get(1).getReservationQuestion().getReservationQuestion());
    }

    @Test
    public void withoutAQuestionServiceAnswersGetQuestionStubs() throws Exception {
        ReservationAnswerFilterImpl filter = new ReservationAnswerFilterImpl();
        filter.setIdReservationQuestion(new String[] {"q1"});
        FieldSelection fields = fields("id", "response");
        fields.put("reservationQuestion", fields("reservationQuestion"));
        // No question repository is assigned, so even though the question's text is selected, each
        // answer's question holds only the id taken from the answer row.
        PagedResult<ReservationAnswer> result = new ReservationAnswerRepository(new ReservationAnswerReader(db)).search(fields, filter);
        // q1 is answered in both r1 and r2, so two answers match.
        assertEquals(Integer.valueOf(2), result.totalCount);
        assertEquals("q1", result.records.get(0).getReservationQuestion().getId());
        assertNull(result.records.get(0).getReservationQuestion().getReservationQuestion());
    }

    @Test
    public void answerUpdateChangesTheFilteredAnswerOnly() throws Exception {
        ReservationAnswerUpdater updater = new ReservationAnswerUpdater();
        updater.dao = new ReservationAnswerWriter(db);
        ReservationAnswerFilterImpl filter = new ReservationAnswerFilterImpl();
        filter.setIdReservation(new String[] {"r1"});
        // Both conditions hold only for a1, so it is the one answer that changes.
        filter.setIdReservationQuestion(new String[] {"q1"});
        updater.update(filter, new ReservationAnswerImpl().setId("a1").setIdReservation("r1").setIdReservationQuestion("q1").setResponse("Peanuts"));

        ReservationAnswerFilterImpl all = new ReservationAnswerFilterImpl();
        PagedResult<ReservationAnswer> result = answerRepository().search(fields("id", "response"), all);
        // The rows keep their order a1, a2, a3, and only a1's response has changed.
        assertEquals("Peanuts", result.records.get(0).getResponse());
        assertEquals("Yes", result.records.get(1).getResponse());
        assertEquals("None", result.records.get(2).getResponse());
    }

    @Test
    public void questionsAreFoundAndUpdatedByClockWindow() throws Exception {
        ReservationQuestionRepository questions = new ReservationQuestionRepository(new ReservationQuestionSqlite(db));
        ReservationQuestionFilterImpl window = new ReservationQuestionFilterImpl();
        // The window excludes q1 at clock 3 and includes q2 at clock 7, so its lower end is
        // exclusive and its upper end inclusive.
        window.setClockFrom(3L);
        window.setClockTo(7L);
        PagedResult<ReservationQuestion> found = questions.search(fields("id", "reservationQuestion", "clock"), window);
        assertEquals(Integer.valueOf(1), found.totalCount);
        assertEquals("q2", found.records.get(0).getId());

        ReservationQuestionUpdater updater = new ReservationQuestionUpdater();
        updater.questionDao = new ReservationQuestionSqliteManager(db);
        ReservationQuestionFilterImpl byId = new ReservationQuestionFilterImpl();
        byId.setId(new String[] {"q1"});
        // The change sets text, order, clock, live and id, but no question type.
        ReservationQuestion change = (ReservationQuestion) new ReservationQuestionImpl().setReservationQuestion("Any allergies?")
                .setQuestionOrder(2).setClock(8L).setLive(true).setId("q1");
        try {
            updater.update(byId, change);
            // Reaching this line means the update succeeded, which the test treats as a failure.
            fail("a whole-row update writes the missing type as NULL, which the NOT NULL column refuses");
        } catch (app.service.ServiceException expected) {
            // the row keeps its text
        }
        // The text reads back as it was inserted, so the refused update left the row unchanged.
        assertEquals("Allergies?", questions.search(fields("reservationQuestion"), byId).records.get(0).getReservationQuestion());
    }

    @Test
    public void tableAssignmentIsSavedByFilter() throws Exception {
        // Starts with table-4 and 4 seats for reservation r1, inserted directly through the
        // database-level writer.
        DAOReservationTableImpl row = new DAOReservationTableImpl();
        row.id = "t1";
        row.idReservation = "r1";
        row.idTable = "table-4";
        row.idRoom = "room-1";
        row.seats = 4;
        new app.db.ReservationTableWriter(db).insert(row);

        // This is the service-level writer with the same simple name, backed by the database-level
        // writer from app.db.
        ReservationTableWriter writer = new ReservationTableWriter();
        writer.reservationTableDao = new app.db.ReservationTableWriter(db);
        ReservationTableFilterImpl filter = new ReservationTableFilterImpl();
        filter.setIdReservation(new String[] {"r1"});
        // The filter picks the row by reservation r1, and the saved values move it to table-6 with
        // 6 seats and mark it fully reserved.
        writer.save(filter, new ReservationTableImpl().setId("t1").setIdReservation("r1").setIdTable("table-6").setIdRoom("room-1").setSeats(6).setFullyReserved(true));

        QueryCriteria byTable = new QueryCriteria();
        // The lookup is built on table-6, the table id the save wrote, so finding the row at all
        // shows that the table id changed.
        byTable.third = new String[] {"table-6"};
        DAOReservationTableImpl stored = (DAOReservationTableImpl) new ReservationTableReader(db)
                .query(fields("idTable", "seats", "fullyReserved"), null, byTable).records.get(0);
        assertEquals(Integer.valueOf(6), stored.seats);
        // fullyReserved was not set at insert and now reads back as TRUE.
        assertEquals(Boolean.TRUE, stored.fullyReserved);
    }
}
