import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

public class Main {
	private Main() {}

	public static void main(String args[]) {
		if ( args.length != 2 ||
			 args[0].length() != 1 ) {
			System.err.println("usage: java -jar MysterySort.jar sort_id filename");
			return;
		}
		// Lowercase letters are accepted; anything outside A..A+NUM_SORTS-1 is rejected below.
		int sortId = Character.toUpperCase(args[0].charAt(0)) - 'A';
		if ( sortId < 0 || sortId >= NUM_SORTS ) {
			System.err.println("sort_id must be between A and " +
							   (char)( 'A' + NUM_SORTS - 1 ));
			return;
		}
		int sortType = mapSortId(sortId);
		int[] numbers;
		try {
			numbers = readNumbers(args[1]);
		} catch (IOException e) {
			System.err.println("Error reading file: " + e.getMessage());
			return;
		}

		// warm up
		int[] test = { 4, 6, 3, 2, 5, 7, 1, 0 };
		doSort(sortType, test);

		int trials = 0;
		long elapsed = 0, start;
		int[] sorted = new int[numbers.length];
		start = System.currentTimeMillis();
		// The loop always runs at least once, so trials is never zero in the average printed
		// below.
		do {
			// Restore the unsorted input before each trial so every run sorts the same data.
			System.arraycopy(numbers, 0, sorted, 0, numbers.length);
			doSort(sortType, sorted);
			++trials;
			elapsed = System.currentTimeMillis() - start;
		} while ( elapsed < 1000 );

		// check sorted contents for correctness
		Arrays.sort(numbers);
		for (int i = 0; i < numbers.length; ++i) {
			if ( sorted[i] != numbers[i] ) {
				System.err.println("out of order at index " + i);
				return;
			}
		}

		System.out.printf("%10.3fms%6c%8d%10d %s\n",
				(double)elapsed / trials,
				sortId + 'A',
				numbers.length,
				trials,
				(trials == 1 ? "trial" : "trials"));
	}

	private static int mapSortId(int sortId) {
		int a = (STUDENT_NUM % 4) + 1;
		// With STUDENT_NUM 303, a is 4 and b is 340, so the result is (4 * sortId) % 5. A..E then
		// map to types 0, 4, 3, 2, 1, a permutation because 4 and 5 share no factor.
		int b = STUDENT_NUM + (STUDENT_NUM >> 3);
		// divide out common factors of a and NUM_SORTS, repeating each factor
		for (int i = 2; i < a; ) {
			if ( a % i == 0 && NUM_SORTS % i == 0) {
				a /= i;
			} else {
				++i;
			}
		}
		// Every result lies in 0..NUM_SORTS-1 because sortId and b are non-negative.
		return ((a * sortId) + b) % NUM_SORTS;
	}

	private static void doSort(int sortType, int[] numbers) {
		switch ( sortType ) {
		case 0:
			sortF(numbers); break;
		case 1:
			sortB(numbers); break;
		case 2:
			sortC(numbers); break;
		case 3:
			sortD(numbers); break;
		case 4:
			sortE(numbers); break;
		}
	}

	private static int[] readNumbers(String filename)
		throws IOException {
		BufferedReader reader =
			new BufferedReader(new FileReader(filename));
		int allocated = 16;
		int inUse = 0;
		int[] numbers = new int[allocated];

		String line;
		while ( (line = reader.readLine()) != null ) {
			int value;
			try {
				value = Integer.parseInt(line.trim());
			} catch (NumberFormatException nfe) {
				// Every earlier line produced one value, so inUse + 1 is the failing line number.
				// A blank line fails here too.
				throw new IOException("Unrecognized integer on line " +
									  (inUse + 1));
			}
			if ( inUse >= allocated ) {
				int[] oldArray = numbers;
				allocated *= 2;
				numbers = new int[allocated];
				System.arraycopy(oldArray, 0, numbers, 0, oldArray.length);
			}
			numbers[inUse++] = value;
		}
		reader.close();
		// Shrink to the exact count so callers can use length as the number of values. An empty
		// file yields length 0.
		if (inUse != allocated) {
			int[] oldArray = numbers;
			numbers = new int[inUse];
			System.arraycopy(oldArray, 0, numbers, 0, inUse);
		}
		return numbers;
	}


	/***************************************************
	 * Selection sort - sort method D
	 ***************************************************/
	private static void sortD(int[] source) {
		for (int i = 0; i < source.length; ++i) {
			int minIndex = i;
			for (int j = i + 1; j < source.length; ++j)
				if ( source[j] < source[minIndex] )
					minIndex = j;
			int tmp = source[minIndex];
			source[minIndex] = source[i];
			source[i] = tmp;
		}
	}

	/***************************************************
	 * Insertion sort - sort method B
	 ***************************************************/
	private static void sortB(int[] source) {
		// at index i, elements 0..i-1 are sorted
		for (int i = 1; i < source.length; ++i) {
			int current = source[i];
			int place = i - 1;
			// A strict > keeps equal values in their original order.
			while ( place >= 0 && source[place] > current) {
				source[place + 1] = source[place];
				--place;
			}
			source[place + 1] = current;
		}
	}

	/***************************************************
	 * Bottom-up merge sort - sort method E
	 ***************************************************/
	private static void sortE(int[] source) {
		int[] target = new int[source.length];
		// indicate whether buf1 or buf2 will be the final array
		int[] buf1 = source;
		int[] buf2 = target;

		// At each iteration of this loop:
		//  - buf1 is the source array
		//  - buf2 is the target array
		//  - step is the group size
		//  - buf1 has groups of elements that are internally sorted
		//  - on the next iteration of this loop,
		//    we want to merge those groups together
		for (int step = 1; step < source.length; step *= 2) {
			for (int i = 0; i < source.length; i += 2 * step) {
				if ( i + step >= buf1.length )
					// no remaining group to merge with
					System.arraycopy(
							// Source array, position to start, dest,
							// position to write
							buf1, i, buf2, i,
							// copy to end of source
							buf1.length - i);
				else {
					// we have 2 groups to merge
					int end = i + 2 * step;
					// Don't run off the end of the array
					if ( end > buf1.length )
						end = buf1.length;
					// merge reads from buf1 and writes to buf2. For length 5, the passes use step
					// 1, 2 and 4, so after three swaps the result sits in target and is copied
					// back.
					merge(buf2, buf1, i, i + step, end);
				}
			}

			// swap arrays
			int[] tmp = buf1;
			buf1 = buf2;
			buf2 = tmp;
		}

		// Since we alternated the associations between
		//  - target and buf1 
		//  - target and buf2 in each iteration, there's a
		//    good chance our result isn't in the target array
		if ( buf1 != source )
			System.arraycopy(buf1, 0, source, 0, source.length);
	}

	/**
	 * Both runs must already be sorted, with start1 <= start2 <= end. It writes
	 * target[start1..end). On equal values it takes from list two first.
	 */
	private static void merge(int[] target,  // target array
							  int[] source,  // source array
							  int start1,    // start of list 1
							  int start2,    // start of list 2
							  int end)       // end of list 2
	{
		int index1 = start1;
		int index2 = start2;
		int targetIndex = start1;

		// loop until one list runs out
		while ( index1 < start2 && index2 < end ) {
			if ( source[index1] < source[index2] ) {
				// use list one
				target[targetIndex++] = source[index1++];
			} else {
				// use list two
				target[targetIndex++] = source[index2++];
			}
		}
		// Append any remaining elements in list one
		for (; index1 < start2; ++targetIndex)
			target[targetIndex] = source[index1++];
		// Append any remaining elements in list two
		for (; index2 < end; ++targetIndex)
			target[targetIndex] = source[index2++];
	}


	/***************************************************
	 * QuickSort, random pivot selection - sort method F
	 ***************************************************/
	private static void sortF(int[] source) {
		sortFSub(source, 0, source.length);
	}

	private static void sortFSub(int[] source, int first, int limit) {
		if ( limit - first < 2 ) {
			// List has 1 or 0 elements, so it can't be unordered
			return;
		}
		// partition around a randomly chosen pivot
		int pivotIndex = first + random.nextInt(limit - first);
		int pivotFinalIndex = partition(source, first, limit, pivotIndex);
		// partition the values below the pivot, and above the pivot
		sortFSub(source, first, pivotFinalIndex);
		sortFSub(source, pivotFinalIndex + 1, limit);
	}


	/***************************************************
	 * QuickSort, middle element pivot selection - sort method C
	 ***************************************************/
	private static void sortC(int[] source) {
		sortCSub(source, 0, source.length);
	}

	private static void sortCSub(int[] source, int first, int limit) {
		if ( limit - first < 2 ) {
			// List has 1 or 0 elements, so it can't be unordered
			return;
		}
		// partition around the middle element as the pivot
		int pivotIndex = (first + limit) / 2;
		int pivotFinalIndex = partition(source, first, limit, pivotIndex);
		// partition the values below the pivot, and above the pivot
		sortCSub(source, first, pivotFinalIndex);
		sortCSub(source, pivotFinalIndex + 1, limit);
	}

	private static int partition(int[] source, int first, int limit,
								 int pivotIndex) {
		// here is a generalized partition operation
		int pivot = source[pivotIndex];
		// put pivot value at start
		source[pivotIndex] = source[first];
		// Parking the pivot at first lets the scan start at first + 1.
		source[first] = pivot;

		// scan until the index marks meet
		int low = first + 1;
		int high = limit - 1;
		while ( low <= high ) {
			if ( source[low] <= pivot ) {
				++low;
			} else if ( source[high] >= pivot ) {
				--high;
			} else {
				// swap the unordered elements
				int tmp = source[low];
				source[low] = source[high];
				source[high] = tmp;
				// we know these elements are now on the right side
				++low;
				--high;
			}
		}
		// now all elements up to index low-1 are less than or equal to the pivot
		// and all elements from index high+1 on are greater than or equal to the pivot
		// at this point low and high have crossed

		// highest sorted element goes into free hole
		source[first] = source[low - 1];
		// put value for hole in the beginning
		source[low-1] = pivot;
		// final location of pivot
		return low - 1;
	}


	/***************************************************
	 * HeapSort - sort method A
	 ***************************************************/
	private static void sortA(int[] source) {
		// Create a heap
		int limit = source.length;
		// Largest value should be root (index zero)
		for (int i = (limit - 2)/2; i >= 0; --i) {
			int value = source[i];
			int hole = i;
			while (true) {
				// Index of hole's first child
				int child = 2 * hole + 1;
				if ( child >= limit ) { break; }
				if ( child + 1 < limit &&
					 source[child + 1] > source[child] )
					++child;
				// On a tie the child moves up and the hole keeps sinking.
				if ( value > source[child] )
					break;
				source[hole] = source[child];
				hole = child;
			}
			source[hole] = value;
		}

		// Remove maximum elements and put them in their place
		while ( limit > 1 ) {
			int tmp = source[0];
			// The last element is sifted down from the root while its own slot is still in range.
			// That slot is overwritten by tmp right after limit shrinks.
			int value = source[limit - 1];
			int hole = 0;
			while (true) {
				// Index of hole's first child
				int child = 2 * hole + 1;
				if ( child >= limit ) { break; }
				if ( child + 1 < limit &&
					 source[child + 1] > source[child] )
					++child;
				if ( value > source[child] )
					break;
				source[hole] = source[child];
				hole = child;
			}
			source[hole] = value;
			--limit;
			source[limit] = tmp;
		}
	}

	private static final int NUM_SORTS = 5;
	private static final int STUDENT_NUM = 303;
	private static final Random random = new Random();
}
