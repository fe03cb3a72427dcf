/*
 * Checks that saving and then updating an Item stamps its created and updated AuditTags with the
 * user id and username held in ExecutionContext, plus a date and time. Each stamp joins an
 * eight-character date to a six-character time. The result is compared as a yyyyMMddHHmmss string
 * against clock readings taken just before and after each persist.
 */
package com.core.dao.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.core.context.ExecutionContext;
import com.core.dao.IBaseDao;
import com.core.model.AuditTag;
import com.core.model.Item;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.stat.Statistics;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:test-context.xml")
public class EntityInterceptorTest {

	@Autowired
	@Qualifier("itemDao")
	private IBaseDao<Item> itemDao;

	@Autowired
	private SessionFactory sessionFactory;

	@After
	public void resetContext() {
		ExecutionContext.setContext(null);
	}

	@Test
	public void saveAndUpdateStampTheOperatingUser() throws Exception {
		operatedBy(7L, "alice");
		Item item = new Item("apple", null);
		Statistics statistics = sessionFactory.getStatistics();
		// Statistics are switched on and cleared here, so the update count covers only the save
		// below.
		statistics.setStatisticsEnabled(true);
		statistics.clear();
		String before = now();
		itemDao.persist(item);
		String after = now();
		// The stamps go out with the INSERT itself, so saving needs no UPDATE.
		assertEquals(0, statistics.getEntityUpdateCount());
		// A separate session reads the stored row, so the checks cover what was written, not the
		// object in memory.
		Item saved = readBack(item.getId());
		assertStamp(saved.getCreated(), "7", "alice", before, after);
		// On the first save both tags are equal, so updated starts as the same user, date and time
		// as created.
		assertEquals(saved.getCreated(), saved.getUpdated());

		// Waiting over a second makes the update's stamp differ, since HHmmss resolves only to
		// seconds.
		Thread.sleep(1100);
		operatedBy(8L, "bob");
		item.setRemark("changed");
		before = now();
		itemDao.persist(item);
		after = now();
		Item updated = readBack(item.getId());
		// The update keeps created as it was and restamps only updated, now with user id 8 and
		// bob.
		assertEquals(saved.getCreated(), updated.getCreated());
		assertStamp(updated.getUpdated(), "8", "bob", before, after);
		assertTrue(stamp(updated.getUpdated()).compareTo(stamp(saved.getUpdated())) > 0);
	}

	private void operatedBy(Long userId, String username) {
		ExecutionContext.getContext().setUserId(userId);
		ExecutionContext.getContext().setUsername(username);
	}

	private Item readBack(Long id) {
		Session session = sessionFactory.openSession();
		try {
			return (Item)session.get(Item.class, id);
		} finally {
			session.close();
		}
	}

	private void assertStamp(AuditTag tag, String userId, String userFullname, String before, String after) {
		assertEquals(userId, tag.getUserId());
		assertEquals(userFullname, tag.getUserFullname());
		assertEquals(8, tag.getDate().length());
		assertEquals(6, tag.getTime().length());
		// Fixed-width digit strings sort in time order, so plain string comparison brackets the
		// stamp between the two readings.
		assertTrue(stamp(tag).compareTo(before) >= 0 && stamp(tag).compareTo(after) <= 0);
	}

	private String stamp(AuditTag tag) {
		return tag.getDate() + tag.getTime();
	}

	private String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
