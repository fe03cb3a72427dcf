/*
 * Exercises the Hibernate IBaseDao against the test Spring context. Before each test the fixture
 * is reset to three items: apple and banana in fruit, and carrot in vegetable. That fixed set
 * makes every count and order below predictable. getByExample matches on the non-null properties
 * of a probe Item and can follow listed associations, cap the row count and order by paired
 * property and direction arrays.
 */
package com.core.dao.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.core.dao.Criteria;
import com.core.dao.IBaseDao;
import com.core.model.Category;
import com.core.model.Item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:test-context.xml")
public class BaseDaoHibernateTest {

	@Autowired
	@Qualifier("itemDao")
	private IBaseDao<Item> itemDao;

	@Autowired
	@Qualifier("categoryDao")
	private IBaseDao<Category> categoryDao;

	@Before
	public void loadItems() {
		// Items are deleted before categories, because each item refers to its category.
		for(Item item : itemDao.getByAll()){
			itemDao.delete(item);
		}
		for(Category category : categoryDao.getByAll()){
			categoryDao.delete(category);
		}
		Category fruit = new Category("fruit");
		Category vegetable = new Category("vegetable");
		// Categories are saved before the items that point at them.
		categoryDao.persist(fruit);
		categoryDao.persist(vegetable);
		itemDao.persist(new Item("apple", fruit));
		itemDao.persist(new Item("banana", fruit));
		itemDao.persist(new Item("carrot", vegetable));
	}

	@Test
	public void savesUpdatesAndDeletes() {
		Item item = new Item("fig", null);
		itemDao.persist(item);
		// persist puts the generated id on the object passed in. A second persist of that same
		// object stores its changes under that id.
		assertNotNull(item.getId());
		item.setName("figs");
		item.setInActive(true);
		itemDao.persist(item);
		Item loaded = itemDao.getById(item.getId());
		assertEquals("figs", loaded.getName());
		assertTrue(loaded.getInActive());

		Item added = new Item("kiwi", null);
		itemDao.add(added);
		assertEquals("kiwi", itemDao.getById(added.getId()).getName());
		itemDao.delete(added);
		// getById gives null rather than an exception, both for a deleted row and for an id never
		// used, such as -1.
		assertNull(itemDao.getById(added.getId()));
		assertNull(itemDao.getById(-1L));
	}

	@Test
	public void findsByExample() {
		assertEquals(Arrays.asList("banana"), names(itemDao.getByExample(named("banana"))));
		// An empty probe matches all three items, and the trailing int caps the result at two.
		assertEquals(2, itemDao.getByExample(new Item(), 2).size());
		assertEquals(Arrays.asList("carrot", "banana", "apple"),
				names(itemDao.getByExample(new Item(), new String[]{"name"}, new String[]{"desc"})));
		// Descending by name gives carrot, banana, apple. With a limit of 1, only carrot remains,
		// so the limit applies after ordering.
		assertEquals(Arrays.asList("carrot"),
				names(itemDao.getByExample(new Item(), new String[]{"name"}, new String[]{"desc"}, 1)));

		String[] associates = {"category"};
		// Listing "category" as an associate also compares the probe's Category by its name, so
		// "fruit" finds apple and banana.
		assertEquals(2, itemDao.getByExample(inCategory("fruit"), associates).size());
		assertEquals(1, itemDao.getByExample(inCategory("fruit"), associates, 1).size());
		assertEquals(Arrays.asList("banana", "apple"),
				names(itemDao.getByExample(inCategory("fruit"), associates, new String[]{"name"}, new String[]{"desc"})));
	}

	@Test
	public void findsUniqueByExample() {
		assertEquals("banana", itemDao.uniqueByExample(named("banana")).getName());
		// A probe that matches nothing gives null rather than an exception.
		assertNull(itemDao.uniqueByExample(named("kiwi")));
		assertEquals("carrot", itemDao.uniqueByExample(inCategory("vegetable"), new String[]{"category"}).getName());
	}

	@Test
	public void findsAllByNameAndByCriteria() {
		assertEquals(3, itemDao.getByAll().size());
		assertEquals(Arrays.asList("apple", "banana", "carrot"),
				names(itemDao.getByAll(new String[]{"name"}, new String[]{"asc"})));
		// getByName matches a substring: "nan" finds only banana.
		assertEquals(Arrays.asList("banana"), names(itemDao.getByName("nan")));

		List<Criteria> criterias = new ArrayList<Criteria>();
		// Each condition uses the alias entity and its own named parameter. Both must hold: "%a%"
		// alone fits apple, banana and carrot, and the vegetable condition narrows that to carrot.
		criterias.add(new Criteria("entity.name like :name", "name", "%a%"));
		criterias.add(new Criteria("entity.category.name = :category", "category", "vegetable"));
		assertEquals(Arrays.asList("carrot"), names(itemDao.getByCriteria(criterias)));
	}

	@Test
	public void orderByNeedsAnOrderForEachProperty() {
		try {
			// Two properties with only one direction must fail with a RuntimeException.
			itemDao.getByAll(new String[]{"name", "id"}, new String[]{"asc"});
			fail("mismatched properties and orders must throw");
		} catch (RuntimeException expected) {
		}
	}

	private Item named(String name) {
		Item item = new Item();
		item.setName(name);
		return item;
	}

	private Item inCategory(String categoryName) {
		// The probe has no name, so only its category is compared.
		return new Item(null, new Category(categoryName));
	}

	private List<String> names(List<Item> items) {
		List<String> names = new ArrayList<String>();
		for(Item item : items){
			names.add(item.getName());
		}
		return names;
	}
}
